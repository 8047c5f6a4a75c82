/*
 * Resolves a teacher id from the bundle. initData then requests the teacher detail through
 * mHandler and places a course fragment and a comment fragment for that id. When the detail reply
 * reaches setData, the screen fills the header, stars, score and label row, and keeps avatar,
 * name, gender and two prices as strings. Only then is 预约 enabled. A tap passes those fields to
 * TimeActivity as extras, or sends a logged-out user to login. number and labels accept values
 * that arrive either as JSON types or as text.
 */
package com.weltafen.yyxt.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseDetailActivity;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.teacher.HorizontalListView;
import com.weltafen.yyxt.teacher.adpter.TeacherHorizontalListViewAdapter;
import com.weltafen.yyxt.teacher.fragment.TeacherCourceFragment;
import com.weltafen.yyxt.user.AccountHelper;
import com.weltafen.yyxt.user.activity.LoginActivity;
import com.weltafen.yyxt.user.activity.fragment.CommentFragment;
import com.weltafen.yyxt.widget.SimplexToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 老师详情: the teacher from getTeacherDetail (data is the teacher object), the teacher's courses
 * and comments in two fragments, and 选择时间 leading to TimeActivity.
 * Opened with "teacherId" as a String ("12" or "12.0"), or with a Course under BUNDLE_KEY_CONSULT
 * (a Course carries no teacher, so the teacher whose course list was shown is used).
 */
public class TeacherDetailActivity extends BaseDetailActivity<Map> {
    @BindView(R.id.touxiang)
    CircleImageView touxiang;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.stars)
    LinearLayout stars;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.horizon_listview)
    HorizontalListView hListView;
    @BindView(R.id.yuyue)
    Button yuyue;

    /**
     * Must be positive by the end of initBundle, or the screen is refused.
     */
    private int teacherId;
    private String avatar;
    private String name;
    private String gender;
    /**
     * Holds text such as "30.0" made by String.valueOf on a double, and is passed on unchanged.
     */
    private String coinPrice;
    private String price;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    protected Type getType() {
        return new TypeToken<Result<Map>>() {
        }.getType();
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        super.initBundle(bundle);
        String id = bundle.getString("teacherId");
        try {
            if (id != null) {
                // "12" and "12.0" both give 12. Text such as "abc" lands in the catch and becomes
                // 0.
                teacherId = (int) Double.parseDouble(id.trim());
            } else if (bundle.getSerializable(TeacherCourceFragment.BUNDLE_KEY_CONSULT) != null) {
                teacherId = TeacherCourceFragment.id;
            }
        } catch (NumberFormatException e) {
            teacherId = 0;
        }
        // Covers a missing id and a failed parse alike.
        if (teacherId <= 0) {
            SimplexToast.show(getApplicationContext(), "读取数据失败！");
            return false;
        }
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitleBar.setVisibility(View.GONE);
        // Enabled once the teacher (and so the prices TimeActivity needs) has arrived.
        yuyue.setEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            // If this call throws, only a toast is shown, and the fragments below are still set
            // up.
            YuanbaoApi.getTeacherDetail(teacherId, mHandler);
        } catch (Exception e) {
            SimplexToast.show(getApplicationContext(), "读取数据失败！");
            e.printStackTrace();
        }
        Bundle courseArgs = new Bundle();
        courseArgs.putInt("teacherId", teacherId);
        TeacherCourceFragment courseFragment = new TeacherCourceFragment();
        courseFragment.setArguments(courseArgs);
        Bundle commentArgs = new Bundle();
        // The course fragment receives the id as an int and the comment fragment as a String.
        commentArgs.putString("teacherId", String.valueOf(teacherId));
        CommentFragment commentFragment = new CommentFragment();
        commentFragment.setArguments(commentArgs);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_course, courseFragment)
                .replace(R.id.fl_comment, commentFragment)
                .commit();
    }

    @Override
    protected void setData(Result<Map> result) {
        Map map = result.getData();
        if (!"ok".equals(result.getMsg()) || map == null) {
            SimplexToast.show(getApplicationContext(), result.getMsg() != null ? result.getMsg() : "读取数据失败！");
            return;
        }
        // A null avatar becomes "", so the extra sent to TimeActivity is never null.
        avatar = map.get("avatar") == null ? "" : map.get("avatar").toString();
        if (!avatar.isEmpty()) {
            Glide.with(getApplicationContext()).load(avatar).into(touxiang);
        } else {
            Glide.with(getApplicationContext()).load(R.mipmap.laoshi_touxiang).into(touxiang);
        }
        Object realName = map.get("real_name");
        // A non-empty real_name wins, then name, then "".
        name = realName != null && !realName.toString().isEmpty() ? realName.toString()
                : (map.get("name") == null ? "" : map.get("name").toString());
        nick.setText(name);
        // 0 is female, anything else male.
        gender = number(map.get("gender"), 1) == 0 ? "女" : "男";
        sex.setText(gender);
        // The score is truncated, so 4.6 shows the first four star views and "4分". All stars show
        // when the score reaches the child count.
        int value = (int) number(map.get("score"), 0);
        for (int i = 0; i < stars.getChildCount(); i++) {
            stars.getChildAt(i).setVisibility(i < value ? View.VISIBLE : View.GONE);
        }
        score.setText(value + "分");
        hListView.setAdapter(new TeacherHorizontalListViewAdapter(this, labels(map.get("labels"))));
        // TimeActivity and the pay row cut the last two characters, so both go as "30.0".
        price = String.valueOf(number(map.get("price"), 0));
        // coin_price falls back to price, then to 0. For example, price 30 with no coin_price
        // sends "30.0" for both.
        coinPrice = String.valueOf(number(map.get("coin_price"), number(map.get("price"), 0)));
        yuyue.setEnabled(true);
    }

    /** A JSON number (Double) or number text as a double; def when absent or not a number. */
    private static double number(Object o, double def) {
        try {
            // Handles both a Gson Double and numeric text, since both are parsed from toString.
            return o == null ? def : Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Labels arrive as a JSON array or as its text, e.g. ["math","art"]. */
    private static String[] labels(Object o) {
        List<String> list = new ArrayList<>();
        if (o instanceof List) {
            for (Object item : (List) o) {
                list.add(String.valueOf(item));
            }
        } else if (o != null) {
            // In the text form, brackets and quotes are stripped, the rest is split on commas and
            // blanks are dropped, so ["math", "art"] gives math and art.
            for (String s : o.toString().replaceAll("[\\[\\]\"]", "").split(",")) {
                if (!s.trim().isEmpty()) {
                    list.add(s.trim());
                }
            }
        }
        return list.toArray(new String[0]);
    }

    @OnClick(R.id.yuyue)
    void yuyue() {
        // With no token, the login screen opens instead of TimeActivity.
        if (AccountHelper.getUser().getToken() == null) {
            SimplexToast.show(getApplicationContext(), "请先登录");
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Intent intent = new Intent(this, TimeActivity.class);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("coin_price", coinPrice);
        intent.putExtra("price", price);
        intent.putExtra("touxiang", avatar);
        intent.putExtra("nick", name);
        intent.putExtra("sex", gender);
        startActivity(intent);
    }

    @OnClick(R.id.back)
    void onback() {
        finish();
    }

    @OnClick(R.id.tx_back)
    void wenziback() {
        finish();
    }
}
