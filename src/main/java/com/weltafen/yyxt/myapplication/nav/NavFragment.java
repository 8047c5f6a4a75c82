/*
 * Hosts a bottom bar of three NavigationButton views and swaps the fragment shown in
 * R.id.main_container when one is tapped. onCreateView binds the buttons, paints the bar's
 * background and gives each button its icon, title and the fragment class it opens. setup or
 * setup1 must then be called: it stores the context and fragment manager, removes the other
 * fragments the manager holds, and selects the index button. Taps reach onClick, which sends the
 * button built for UserInfoFragment to LoginActivity while the user has no token; otherwise
 * doSelect marks the button, detaches the old fragment and attaches or creates the new one. Each
 * button caches its own fragment, so switching back reuses the same instance.
 */
package com.weltafen.yyxt.myapplication.nav;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.weltafen.yyxt.base.BaseRecyclerViewFragment;
import com.weltafen.yyxt.base.BaseViewPagerFragment;
import com.weltafen.yyxt.myapplication.IndexFragment;
import com.weltafen.yyxt.myapplication.R;
import com.weltafen.yyxt.teacher.TeacherViewFragment;
import com.weltafen.yyxt.user.AccountHelper;
import com.weltafen.yyxt.user.UserInfoFragment;
import com.weltafen.yyxt.user.activity.LoginActivity;
import com.weltafen.yyxt.widget.BorderShape;

import java.util.List;

public class NavFragment extends Fragment {
    /**
     * ButterKnife fills these three fields from fragment_nav in onCreateView through
     * NavFragment_ViewBinding; they are null before that.
     */
    @BindView(R.id.nav_item_index)
    public NavigationButton mNavIndex;
    @BindView(R.id.nav_item_teacher)
    NavigationButton mNavTeacher;
    @BindView(R.id.nav_item_me)
    NavigationButton mNavMe;

    protected View mRoot;
    private Unbinder mUnbinder;
    // 当前的Fragment容器ID
    private int mContainerId;

    public NavigationButton getmNavIndex() {
        return mNavIndex;
    }

    public void setmNavIndex(NavigationButton mNavIndex) {
        this.mNavIndex = mNavIndex;
    }

    public void setmNavTeacher(NavigationButton mNavTeacher) {
        this.mNavTeacher = mNavTeacher;
    }

    public NavigationButton getmNavTeacher() {
        return mNavTeacher;
    }

    public NavigationButton getmNavMe() {
        return mNavMe;
    }

    public void setmNavMe(NavigationButton mNavMe) {
        this.mNavMe = mNavMe;
    }

    public static final int REQUEST_CODE_LOGIN = 2;

    private Context mContext;
    private FragmentManager mFragmentManager;
    /**
     * The button whose fragment is showing; it is null until the first doSelect, which lets
     * doSelect tell a first selection from a switch or a repeated tap.
     */
    private NavigationButton mCurrentNavButton;

    public NavFragment() {

    }

    public static NavFragment newInstance(String param1, String param2) {
        NavFragment fragment = new NavFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default manager taken from the host activity; setup later replaces it with the one
        // passed in.
        mFragmentManager = getActivity().getSupportFragmentManager();
        getArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nav, container, false);
        ButterKnife.bind(this, view);

        // The divider-colored border shape is the second layer of the LayerDrawable below, so it
        // is drawn over the white fill.
        ShapeDrawable bg = new ShapeDrawable(new BorderShape(new RectF(0, 1, 0, 0)));
        bg.getPaint().setColor(
                getResources().getColor(R.color.list_divider_color));
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                new ColorDrawable(getResources().getColor(R.color.white)), bg});
        view.setBackgroundDrawable(layerDrawable);

        // 初始化按钮
        mNavIndex.init(R.drawable.tab_icon_index,
                R.string.index_title,
                IndexFragment.class);
        mNavTeacher.init(R.drawable.tab_icon_teacher,
                R.string.index_teacher,
                TeacherViewFragment.class);
        mNavMe.init(R.drawable.tab_icon_me,
                R.string.index_me,
                UserInfoFragment.class);
        return view;
    }

    @OnClick({R.id.nav_item_index, R.id.nav_item_teacher, R.id.nav_item_me})
    public void onClick(View view) {
        if (view instanceof NavigationButton) {
            NavigationButton navigationButton = (NavigationButton) view;
            // 如果未登录，并且点击的是我的，则拦截操作，先登陆
            if (navigationButton.getTag().equals(UserInfoFragment.class.getName())) {
                // Without a token the selection does not change: LoginActivity is started for a
                // result with REQUEST_CODE_LOGIN and the current tab stays.
                if (AccountHelper.getUser().getToken() == null) {
                    Intent activity = new Intent(getActivity(), LoginActivity.class);
                    activity.putExtra("loginActivity", "loginActivity");
                    startActivityForResult(activity, REQUEST_CODE_LOGIN);
                } else {
                    doSelect(navigationButton);
                }
            } else {
                doSelect(navigationButton);
            }
        }
    }

    /**
     * 对底部按钮进行选择操作
     *
     * @param nav 按钮
     */
    private void doSelect(NavigationButton nav) {
        // Stays null on the first selection, so doTabChanged then has nothing to detach.
        NavigationButton oldNavButton = null;

        if (mCurrentNavButton != null) {
            oldNavButton = this.mCurrentNavButton;
            // A tap on the tab already showing goes to onReselect and starts no transaction.
            if (oldNavButton == nav) {
                onReselect(oldNavButton);
                return;
            }
            oldNavButton.setSelected(false);
        }
        nav.setSelected(true);

        // 同步两个按钮的状态
        doTabChanged(oldNavButton, nav);
        mCurrentNavButton = nav;
    }

    /**
     * 进行Fragment的调度与重用
     *
     * @param oldNavButton 旧的按钮
     * @param newNavButton 新的按钮
     */
    @SuppressLint({"CommitTransaction", "ResourceType"})
    public void doTabChanged(NavigationButton oldNavButton,
                             NavigationButton newNavButton) {

        // The old fragment is detached, not removed: its view is torn down but the instance stays
        // in the manager and in the button's cache, so a later attach brings it back.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (oldNavButton != null) {
            if (oldNavButton.getFragment() != null) {
                ft.detach(oldNavButton.getFragment());
            }
        }
        if (newNavButton != null) {
            if (newNavButton.getFragment() == null) {
                // Uses mContext from setup; the new fragment gets a Bundle whose "aa" entry holds
                // its own class.
                Fragment fragment = Fragment.instantiate(mContext, newNavButton.getClx().getName(), null);


                Bundle bundle = new Bundle();
                bundle.putSerializable("aa", newNavButton.getClx());
                fragment.setArguments(bundle);

                // The tag is the class's full name, which is also the button's tag.
                ft.add(R.id.main_container, fragment, newNavButton.getTag());
                newNavButton.setFragment(fragment);
            } else {
                ft.attach(newNavButton.getFragment());
            }
        }
        // commit is asynchronous, so the swap runs on a later main-thread pass, unlike commitNow
        // in clearOldFragment.
        ft.commit();
    }

    /**
     * 当某个按钮被重复点击的时候
     *
     * @param button .
     */
    private void onReselect(NavigationButton button) {
        // Only fragments of these two base types react to a repeated tap; any other type, or a
        // null fragment, is ignored.
        Fragment fragment = button.getFragment();
        if (fragment instanceof BaseRecyclerViewFragment) {
            ((BaseRecyclerViewFragment) fragment).onTabReselect();
        }
        if (fragment instanceof BaseViewPagerFragment) {
            ((BaseViewPagerFragment) fragment).onTabReselect();
        }
    }

    /**
     * Must run after onCreateView, because doSelect(mNavIndex) needs the bound and initialised
     * button.
     */
    public void setup(Context context, FragmentManager fragmentManager,
                      int containerId) {
        this.mContext = context;
        this.mFragmentManager = fragmentManager;
        this.mContainerId = containerId;
        clearOldFragment();
        doSelect(mNavIndex);
    }

    /**
     * Same steps as setup.
     */
    public void setup1(Context context, FragmentManager fragmentManager,
                       int containerId) {
        this.mContext = context;
        this.mFragmentManager = fragmentManager;
        this.mContainerId = containerId;
        clearOldFragment();
        doSelect(mNavIndex);
    }

    /**
     * 清理掉activity类引用的Fragment对象
     */
    @SuppressLint("CommitTransaction")
    private void clearOldFragment() {
        // Fragments already held by the manager are cached in no button, so they are removed
        // before the first tab is added and cannot pile up in the container.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        boolean doCommit = false;

        List<Fragment> fragments = mFragmentManager.getFragments();
        // With nothing to remove, the begun transaction is dropped without a commit.
        if (ft == null || fragments == null || fragments.size() == 0) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != this) {
                ft.remove(fragment);
                doCommit = true;
            }
        }
        if (doCommit) {
            // commitNow applies the removals at once, before doSelect queues the first add.
            ft.commitNow();
        }
    }

}
