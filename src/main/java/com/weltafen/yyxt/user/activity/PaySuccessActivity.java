/*
 * Shows a payment-success screen with two follow-up actions. One books the teacher whose id came
 * in the teacherId extra; the other opens MyCourceActivity. The screen hides the base title bar,
 * loads nothing of its own, and setData ignores any result.
 */
package com.weltafen.yyxt.user.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseDetailActivity;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.teacher.activity.TeacherDetailActivity;

import java.lang.reflect.Type;
import java.util.Map;

public class PaySuccessActivity extends BaseDetailActivity<Map> {
    private int teacher_id;

    @Override

    protected Type getType() {
        return new TypeToken<Result<Map>>() {
        }.getType();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitleBar.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra gives 0, which makes the booking action below do nothing.
        teacher_id = getIntent().getIntExtra("teacherId", 0);
    }

    @Override
    protected void setData(Result<Map> result) {

    }

    @OnClick(R.id.yueke)
    void yueke() {
        if (this.teacher_id > 0) {
            Intent intent = new Intent(this, TeacherDetailActivity.class);
            // The id is sent as text with ".0" appended, so 12 becomes "12.0".
            intent.putExtra("teacherId", this.teacher_id + ".0");
            startActivityForResult(intent, 6);
        }
    }

    @OnClick(R.id.chakanxingcheng)
    void kecheng() {
        Intent intent = new Intent(this, MyCourceActivity.class);
        // The settingActivity extra carries its own name as its value.
        intent.putExtra("settingActivity", "settingActivity");
        startActivityForResult(intent, 6);
    }

    @OnClick(R.id.back)
    void onback() {
        finish();
    }

    @OnClick(R.id.tx_back)
    void wenziback() {
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pay_order_msg;
    }

    @Override
    protected int getTitleRes() {
        return R.string.pay_success;
    }

}
