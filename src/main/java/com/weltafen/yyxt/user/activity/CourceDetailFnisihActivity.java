package com.weltafen.yyxt.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.weltafen.yyxt.teacher.bean.Teacher;
import com.weltafen.yyxt.widget.SimplexToast;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * One finished course, opened with the reservation id as text under "courseId" (a finished-course
 * row; "12.0" and "12" both work). Shows teacher, time and status; 观看回放 fetches the recording and
 * opens PlayBackActivity with its address under "address". Sets no result.
 */
public class CourceDetailFnisihActivity extends BaseDetailActivity<Map> {

    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.course_time)
    TextView courseTime;
    @BindView(R.id.course_status)
    TextView courseStatus;

    /** The reservation id as a plain integer text, e.g. "12". */
    private String reservationId;

    @Override
    protected Type getType() {
        return new TypeToken<Result<Map>>() {
        }.getType();
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        super.initBundle(bundle);
        try {
            reservationId = String.valueOf(Double.valueOf(bundle.getString("courseId")).longValue());
        } catch (RuntimeException e) {
            SimplexToast.show(getApplicationContext(), "课程不存在");
            return false;
        }
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitleBar.setVisibility(View.GONE);
    }

    /** The finished-course list (type 2) filtered by reservation_id carries the course. */
    @Override
    protected void initData() {
        super.initData();
        Params params = new Params();
        params.put("reservation_id", reservationId);
        params.put("page", 1);
        params.put("pagesize", 10);
        params.put("type", 2);
        try {
            YuanbaoApi.getFinish(params, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.playback)
    void playback() {
        try {
            YuanbaoApi.getRoomBack(reservationId, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.back)
    void onback() {
        finish();
    }

    /**
     * Two replies come here: the course list (data.list) and the recording (data.address). A
     * refusal shows its msg; a recording reply without an address shows 暂无回放.
     */
    @Override
    protected void setData(Result<Map> result) {
        Map data = result.getData();
        if (!"ok".equals(result.getMsg())) {
            SimplexToast.show(getApplicationContext(), result.getMsg());
        } else if (data != null && data.get("list") instanceof List) {
            showCourse((List) data.get("list"));
        } else if (data != null && data.get("address") != null && !TextUtils.isEmpty(data.get("address").toString())) {
            Intent intent = new Intent(this, PlayBackActivity.class);
            intent.putExtra("address", data.get("address").toString());
            startActivity(intent);
        } else {
            SimplexToast.show(getApplicationContext(), "暂无回放");
        }
    }

    private void showCourse(List list) {
        Gson gson = new Gson();
        for (Object item : list) {
            Teacher row = gson.fromJson(gson.toJson(item), Teacher.class);
            if (row.getId() == null || row.getId().longValue() != Long.parseLong(reservationId)) {
                continue;
            }
            teacherName.setText(row.getTeacher() == null ? "" : row.getTeacher().getName());
            courseTime.setText(row.getCourse_date() + " " + row.getStart_hour() + "-" + row.getEnd_hour());
            courseStatus.setText(statusText(row.getStatus()));
            return;
        }
        SimplexToast.show(getApplicationContext(), "课程不存在");
    }

    /** The same codes as the finished-order rows' badges, e.g. "5.0" is 已评价. */
    private static String statusText(String status) {
        int code;
        try {
            code = Double.valueOf(status).intValue();
        } catch (RuntimeException e) {
            return "已完成";
        }
        switch (code) {
            case 3:
            case 4:
                return "待评价";
            case 5:
                return "已评价";
            case 6:
            case 7:
                return "已退课";
            default:
                return "已完成";
        }
    }

    @Override
    protected int getLeftIconRes() {
        return R.drawable.selector_nav_back_light;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cource_detail_finish;
    }
}
