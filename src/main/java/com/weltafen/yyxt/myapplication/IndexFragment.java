/*
 * Drives the home screen: it shows a rotating image banner, a card for the user's next saved
 * course, and a card whose text depends on login state, free trial lessons and coin balance.
 * updateUser reads the account and then calls getCourse, which reads a serialized Coursing from
 * SharedPreferences and fills the course card, or hides it. The pair runs on create, on each
 * resume, pause and destroy, and repeatedly through PollingUtil on a main-looper handler. Clicks
 * open course details, other activities, the login screen, or a chat screen once storage
 * permission is held.
 */
package com.weltafen.yyxt.myapplication;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.weltafen.yyxt.base.BaseFragment;
import com.weltafen.yyxt.user.AccountHelper;
import com.weltafen.yyxt.user.activity.CourceDetailActivity;
import com.weltafen.yyxt.user.activity.LoginActivity;
import com.weltafen.yyxt.user.bean.Coursing;
import com.weltafen.yyxt.user.bean.User;
import com.weltafen.yyxt.util.PollingUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IndexFragment extends BaseFragment {

    @BindView(R.id.shangke)
    LinearLayout shangke;
    @BindView(R.id.yuyuetiyan)
    LinearLayout yuyuetiyan;
    @BindView(R.id.shijian)
    TextView shijian;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.end)
    TextView end;
    @BindView(R.id.tiyanke)
    TextView tiyanke;


    @BindView(R.id.bt_login_submit)
    Button yuyueshangke;

    @BindView(R.id.banner)
    BannerViewPager banner;

    /**
     * Drawable resource ids for the banner pages, filled in initWidget before initBanner reads
     * them.
     */
    List<Integer> images = new ArrayList<>();
    List<String> urlList;

    /**
     * Scale range for the scroll effect: an item lands between 0.95 and 1.15 depending on how
     * centred it is.
     */
    private static final float MIN_SCALE = 0.95f;
    private static final float MAX_SCALE = 1.15f;

    private SendMessageCommunitor sendMessage;

    private int mScreenWidth;

    private int mMinWidth;
    private int mMaxWidth;

    private int[] imgs = {R.drawable.img1, R.drawable.img2, R.drawable.img3};
    private LoopAdapter loopAdapter;

    private RecyclerView.Adapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    private BannerAdapter mBannerAdapter;

    /**
     * Id of the course last loaded by getCourse and sent as "courseId" when the course card is
     * clicked; null until a course has been read.
     */
    private String course_id;

    /**
     * Bound to the main looper so polled updates touch views on the UI thread; onDestroyView
     * clears it.
     */
    private final Handler pollingHandler = new Handler(Looper.getMainLooper());

    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.index_fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(getArguments());
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // All three images must be added before initBanner is called, since the banner is built
        // from this list.
        images.add(R.drawable.img1);
        images.add(R.drawable.img2);
        images.add(R.drawable.img3);

        urlList = new ArrayList<>();

        banner.initBanner(images, true)
                .addPageMargin(0, 150)
                .addPointMargin(3)
                .addStartTimer(8)
                .addPointBottom(7)
                .addRoundCorners(30)
                .finishConfig()
                .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                    @Override
                    public void onBannerClick(int position) {
                        Log.i("test", "--------------00x2");
                    }
                });


    }

    @Override
    protected void initData() {
        super.initData();
        updateUser();

        // Each polling tick reloads the course and then refreshes the user card; getCourse also
        // runs inside updateUser, so the course is read twice per tick.
        PollingUtil pollingUtil = new PollingUtil(pollingHandler);

        pollingUtil.startPolling(new Runnable() {
            @Override
            public void run() {
                getCourse();
                updateUser();
            }
        }, 100000L, true);
    }

    /**
     * Resizes each visible child by how close it is to the screen centre, using the ratio of the
     * smaller to the larger gap to the screen edges.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // 为了方便计算，每个item距离左边屏幕的距离为 x,距离右边屏幕的距离为 y
            int xDistance, yDistance;
            // 总的偏移量
            float leftPercent;
            // 缩放item
            float scaleX;
            int itemCount = recyclerView.getChildCount();
            Log.e("tag", "" + itemCount);
            for (int i = 0; i < itemCount; i++) {
                RelativeLayout item = (RelativeLayout) recyclerView.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) item.getLayoutParams();
                params.rightMargin = 5;//设置右边距
                params.height = 200;
                xDistance = item.getLeft();
                yDistance = mScreenWidth - item.getRight();
                // An item partly off either edge gets ratio 0 and therefore the minimum width and
                // scale.
                if (xDistance < 0 || yDistance < 0) {
                    leftPercent = 0;
                } else {
                    // For example, left 100 and right gap 580 give 100 / 580 ≈ 0.17, so scale ≈
                    // 0.95 + 0.17 × 0.2 ≈ 0.98; a centred item has equal gaps, ratio 1, and scale
                    // 1.15.
                    leftPercent = (float) Math.min(xDistance, yDistance) / Math.max(xDistance, yDistance);
                }
                Log.e("tag", "percent = " + leftPercent);

                scaleX = MIN_SCALE + Math.abs(leftPercent) * (MAX_SCALE - MIN_SCALE);
                params.width = (int) (mMinWidth + Math.abs(leftPercent) * (mMaxWidth - mMinWidth));

                item.setLayoutParams(params);

                item.setScaleY(scaleX);
            }
        }
    };

    /**
     * A null token counts as logged out here, while the button handler in onActivityCreated also
     * treats an empty token as logged out.
     */
    private void updateUser() {
        User user = AccountHelper.getUser();
        if (user.getToken() != null) {
            // With no free trial lessons left, the card shows the coin balance; otherwise it shows
            // the count of remaining trial lessons.
            if (user.getFree_course() == 0) {
                yuyuetiyan.setBackgroundResource(R.drawable.index_center_course);
                tiyanke.setText(user.getCoins() + "学币");
            } else {
                yuyuetiyan.setBackgroundResource(R.drawable.index_center);
                tiyanke.setText(user.getFree_course() + "次体验课");
            }
            getCourse();
        } else {
            // A logged-out user never sees the course card, and the trial card falls back to a
            // fixed "free trial" label.
            shangke.setVisibility(View.GONE);
            yuyuetiyan.setVisibility(View.VISIBLE);
            tiyanke.setText("免费体验课");
            yuyuetiyan.setBackgroundResource(R.drawable.index_center_course);
        }
    }

    @OnClick(R.id.shangke)
    void shangke() {
        Intent intent = new Intent(getContext(), CourceDetailActivity.class);
        intent.putExtra("courseId", course_id);
        // Request code 18; onActivityResult only logs when the result code is 1.
        startActivityForResult(intent, 18);
    }


    /**
     * Reverses the stored string: URL-decode it as UTF-8, then take ISO-8859-1 bytes so each char
     * 0–255 becomes one byte, and read one object from them. Returns null for a null key, and the
     * cast throws if the object is not a Coursing.
     */
    private Coursing deSerialization(String key) throws IOException,
            ClassNotFoundException {
        String redStr = null;
        Coursing coursing = null;

        if (key != null) {
            redStr = URLDecoder.decode(key, "UTF-8");
            ByteArrayInputStream bais;
            bais = new ByteArrayInputStream(redStr.getBytes("ISO-8859-1"));
            ObjectInputStream ois;
            ois = new ObjectInputStream(bais);
            Object readObject = ois.readObject();

            coursing = (Coursing) readObject;
            ois.close();
            bais.close();
        }
        return coursing;
    }

    String getObject() {
        String str = null;
        if (mContext != null) {

            // Returns null when no course has been saved or the fragment
            // has no context.
            str = mContext.getSharedPreferences("course", Activity.MODE_PRIVATE).getString("person", null);
            return str;
        }
        return null;
    }

    /**
     * Hides the course card when nothing is stored; IO and class-lookup failures are only printed
     * and leave the card as it was.
     */
    private void getCourse() {
        try {
            if (deSerialization(getObject()) != null) {

                Coursing course = deSerialization(getObject());
                if (course != null) {
                    BigDecimal startTime = new BigDecimal(Double.valueOf(course.getStarttime()));
                    String dateStr = startTime.toString();
                    // Start and end times are Unix seconds, so 1500000000 becomes 1500000000000 ms
                    // for Date.
                    Date finalDate = new Date(Long.valueOf(dateStr) * 1000);
                    SimpleDateFormat startFormat = new SimpleDateFormat("HH:mm");
                    startFormat.format(finalDate);

                    BigDecimal endTime = new BigDecimal(Double.valueOf(course.getEndtime()));
                    String endDateStr = endTime.toString();
                    Date endDate = new Date(Long.valueOf(endDateStr) * 1000);
                    SimpleDateFormat endFormat = new SimpleDateFormat("HH:mm");
                    endFormat.format(endDate);

                    course_id = course.getId();
                    // The card shows the preformatted date and time strings from Coursing, not the
                    // Date values computed above.
                    shijian.setText(course.getDate());
                    start.setText(course.getStart());
                    end.setText(course.getEnd());
                    shangke.setVisibility(View.VISIBLE);
                } else {
                    shangke.setVisibility(View.GONE);
                }
            } else {
                shangke.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUser();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateUser();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending callback and message on this handler, which ends the
        // polling posted through it.
        pollingHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        updateUser();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The hosting activity must implement SendMessageCommunitor, or this cast throws
        // ClassCastException on attach.
        sendMessage = (SendMessageCommunitor) activity;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            Log.d("1111", "11");
        }
    }

    @OnClick(R.id.register)
    void register() {
        // Started through the activity, so request code 5 returns to the activity's
        // onActivityResult, not this fragment's.
        Intent intent = new Intent(getActivity(), YuYueLiuChengActivity.class);
        getActivity().startActivityForResult(intent, 5);
    }

    @OnClick(R.id.youshi)
    void youshi() {
        Intent intent = new Intent(getActivity(), YouShiActivity.class);
        getActivity().startActivityForResult(intent, 4);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        yuyueshangke.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                User user = AccountHelper.getUser();
                // Only a non-null, non-empty token opens the chat; anyone else is sent to login.
                if (user.getToken() != null && !"".equals(user.getToken())) {

                    conversationWrapper();

                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }


            }

        });
    }

    /**
     * When permission is missing it only requests it with code 1 and does not open the chat in
     * this call.
     */
    private void conversationWrapper() {
        // ContextCompat.checkSelfPermission(), 此方法用于检测是否拥有对应的权限，
        // 对应的参数为目前的活动、 具体的权限名。
        // 方法的返回值为：0为有相应的权限，-1为没有相应的权限。 PackageManager.PERMISSION_GRANTED
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // ActivityCompat.requestPermissions（），此方法用于申请权限。
            // 参数分别是场景，字符串数组，请求码（与拒绝后onRequestPermissionsResult()的第一个参数对应。）
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            // 已经获得授权，可以打开会话界面
            conversation();
        }
    }

    private void conversation() {
        startActivity(new MQIntentBuilder(getContext()).build());
    }
}
