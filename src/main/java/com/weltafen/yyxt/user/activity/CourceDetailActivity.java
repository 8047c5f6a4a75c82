/*
 * Loads one reservation by requesting the first page of the upcoming-course list filtered to its
 * id, then fills the three text views from the matching row. The list, classroom and cancel
 * requests all reply through mHandler, so setData tells them apart by what the data holds. A list
 * is checked first, then a url, and last the cancelSent flag that confirming 取消 sets.
 * reservationId, turned into a whole-number text in initBundle, keys every request and the row
 * match.
 */
package com.weltafen.yyxt.user.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseDetailActivity;
import com.weltafen.yyxt.common.param.Params;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.user.bean.MyCourse;
import com.weltafen.yyxt.widget.SimplexToast;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * One upcoming course (a reservation), opened with its id as text under "courseId" (MyCourceActivity
 * and IndexFragment's next-class card; "12.0" and "12" both work). Shows teacher, time and status;
 * 进入课堂 opens the classroom URL, 取消 cancels the booking and returns RESULT_CANCELLED (22), on
 * which MyCourceActivity reloads its list.
 */
public class CourceDetailActivity extends BaseDetailActivity<Map> {
    /**
     * Set only when an "ok" reply without list or url arrives after the cancel was confirmed.
     */
    public static final int RESULT_CANCELLED = 22;

    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.course_time)
    TextView courseTime;
    @BindView(R.id.course_status)
    TextView courseStatus;

    /** The reservation id as a plain integer text, e.g. "12". */
    private String reservationId;
    /**
     * True from the 确定 tap until a refusal arrives, so that a plain "ok" is read as the
     * cancellation. A list or url reply does not reset it.
     */
    private boolean cancelSent;

    @Override
    protected Type getType() {
        return new TypeToken<Result<Map>>() {
        }.getType();
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        super.initBundle(bundle);
        try {
            // Parsing as a Double and then as a long makes one text form: "12.0" becomes 12.0,
            // then 12, then "12", and "12" stays "12". showCourse relies on this with
            // Long.parseLong.
            reservationId = String.valueOf(Double.valueOf(bundle.getString("courseId")).longValue());
        } catch (RuntimeException e) {
            // missing or not a number: nothing to show
            SimplexToast.show(getApplicationContext(), "课程不存在");
            return false;
        }
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The layout has its own back view wired to onback, so the base title bar is hidden.
        mTitleBar.setVisibility(View.GONE);
    }

    /** The upcoming-course list (type 1) filtered by reservation_id carries the course. */
    @Override
    protected void initData() {
        super.initData();
        Params params = new Params();
        params.put("reservation_id", reservationId);
        // Only page 1 with 10 rows is asked for. showCourse scans just these rows, so if the
        // filtered row is not among them the screen toasts 课程不存在.
        params.put("page", 1);
        params.put("pagesize", 10);
        params.put("type", 1);
        try {
            YuanbaoApi.getCourseList(params, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.enter_room)
    void enterRoom() {
        try {
            // The reply's data.url is opened in setData.
            YuanbaoApi.getClassRoom(reservationId, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.cancel_course)
    void cancelCourse() {
        // The cancel request is sent only after 确定. The negative button just closes the dialog.
        new AlertDialog.Builder(this).setTitle("取消课程").setMessage("您确认要取消这节课？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before sending, so an "ok" reply that holds neither list nor url is
                        // taken as the cancellation.
                        cancelSent = true;
                        try {
                            YuanbaoApi.cancelCourse(reservationId, mHandler);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    @OnClick(R.id.back)
    void onback() {
        finish();
    }

    /**
     * Three replies come here: the course list (data.list), the classroom (data.url) and the
     * cancellation (any other "ok" after 取消 was confirmed). A refusal shows its msg.
     */
    @Override
    protected void setData(Result<Map> result) {
        Map data = result.getData();
        if (!"ok".equals(result.getMsg())) {
            // Any refusal clears the flag, so a later "ok" is not taken as a cancellation unless
            // 确定 is tapped again.
            cancelSent = false;
            SimplexToast.show(getApplicationContext(), result.getMsg());
        } else if (data != null && data.get("list") instanceof List) {
            showCourse((List) data.get("list"));
        } else if (data != null && data.get("url") != null) {
            try {
                // ACTION_VIEW lets the system pick an app for the URL. When no app can handle it,
                // the catch shows a toast.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.get("url").toString())));
            } catch (ActivityNotFoundException e) {
                SimplexToast.show(getApplicationContext(), "无法打开课堂");
            }
        } else if (cancelSent) {
            // The result code lets the caller reload its list once this screen closes.
            SimplexToast.show(getApplicationContext(), "课程已取消");
            setResult(RESULT_CANCELLED);
            finish();
        }
    }

    private void showCourse(List list) {
        Gson gson = new Gson();
        for (Object item : list) {
            // Each row comes as a generic map. Writing it back to JSON and reading it as MyCourse
            // gives typed getters.
            MyCourse course = gson.fromJson(gson.toJson(item), MyCourse.class);
            // Rows with no id or another id are skipped. Comparing as longs makes an id of "12.0"
            // match reservationId "12".
            if (course.getId() == null || Double.valueOf(course.getId()).longValue() != Long.parseLong(reservationId)) {
                continue;
            }
            teacherName.setText(course.getTeacher() == null ? "" : course.getTeacher().getName());
            courseTime.setText(course.getCourse_date() + " " + course.getStart_hour() + "-" + course.getEnd_hour());
            // Stays as the default when the slot has no start or end, or when now is before start.
            String status = "待上课";
            if (course.getCourse() != null && course.getCourse().getStart() != null && course.getCourse().getEnd() != null) {
                // start and end are seconds since the epoch
                long now = System.currentTimeMillis() / 1000;
                // End is checked before start, so a finished course never shows as running. For
                // example, with start 1000 and end 4600, now 5000 gives 已结束, now 2000 gives 上课中
                // and now 500 gives 待上课.
                if (now >= Double.valueOf(course.getCourse().getEnd()).longValue()) {
                    status = "已结束";
                } else if (now >= Double.valueOf(course.getCourse().getStart()).longValue()) {
                    status = "上课中";
                }
            }
            courseStatus.setText(status);
            // Only the first matching row is shown, and later rows with the same id are ignored.
            return;
        }
        // Reached when no row on the page matches, including when the list is empty.
        SimplexToast.show(getApplicationContext(), "课程不存在");
    }

    @Override
    protected int getLeftIconRes() {
        return R.drawable.selector_nav_back_light;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cource_detail;
    }
}
