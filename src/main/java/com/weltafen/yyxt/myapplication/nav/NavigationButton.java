/*
 * A bottom-bar tab view built from layout_nav_item, with an icon, a title and a count badge, that
 * also carries the fragment class it opens, a tag made from that class's name and the fragment
 * instance once it has been created. Each constructor inflates the layout; NavFragment then calls
 * init(int, int, Class) to fill it in and reads the class, tag and cached fragment when switching
 * tabs.
 */
package com.weltafen.yyxt.myapplication.nav;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weltafen.yyxt.myapplication.R;

/**
 * 底部导航自定义按钮
 */

public class NavigationButton extends FrameLayout {

    // 按钮上的图标的布局
    private ImageView mIconView;
    // 按钮上的文字布局
    private TextView mTitleView;
    private TextView mDot;

    // 跳转的目标界面
    private Class<?> mClx;
    // 每一个Fragment对应一个ID
    private String mTag;

    // 缓存的Fragment
    private Fragment mFragment = null;

    public NavigationButton(@NonNull Context context) {
        super(context);
        init();
    }

    public NavigationButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavigationButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public NavigationButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @SuppressLint("InflateParams")
    private void init() {
        // attachToRoot is true, so the item layout goes inside this FrameLayout and the
        // findViewById calls below find its children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_nav_item, this, true);
        mIconView = findViewById(R.id.nav_iv_icon);
        mTitleView = findViewById(R.id.nav_tv_title);
        mDot = findViewById(R.id.nav_tv_dot);
    }

    @Override
    public void setSelected(boolean selected) {
        // Passing the state to the icon and title lets their state-dependent drawables and text
        // colors change with the tab.
        super.setSelected(selected);
        mIconView.setSelected(selected);
        mTitleView.setSelected(selected);
    }

    /**
     * 显示红点
     */
    public void showRedDot(int count) {
        // A count of zero or below hides the badge; the text is still set, so 3 shows "3".
        mDot.setVisibility(count > 0 ? VISIBLE : GONE);
        mDot.setText(String.valueOf(count));
    }

    /**
     * 给按钮设置一些参数
     *
     * @param iconResId 资源文件
     * @param titleResId 文字ID
     * @param clx .
     */
    public void init(int iconResId, int titleResId, Class<?> clx) {
        mIconView.setImageResource(iconResId);
        mTitleView.setText(titleResId);
        // 保存对应的要显示的Fragment
        this.mClx = clx;
        // The tag is the class's full name; setClx later changes the class but not this tag.
        mTag = this.mClx.getName();
    }

    public Class<?> getClx() {
        return mClx;
    }

    public void setClx(Class<?> clx) {
        this.mClx = clx;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public void setFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public String getTag() {
        return mTag;
    }

}
