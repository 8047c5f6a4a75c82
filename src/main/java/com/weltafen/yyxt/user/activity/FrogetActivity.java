/*
 * Resets a password by phone in two requests that share one reply handler. send asks
 * YuanbaoApi.sendForgotMsg for a code and sets num to 1. submit checks the form, sets num to 2 and
 * calls YuanbaoApi.forget. setData reads num to tell which request an "ok" answers: after a code
 * request it starts the 60-second countdown that locks the send button, and otherwise it closes
 * the screen. A msg other than "ok" resets num to 0.
 */
package com.weltafen.yyxt.user.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseDetailActivity;
import com.weltafen.yyxt.common.param.Params;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.widget.SimplexToast;

import java.lang.reflect.Type;
import java.util.Map;

import org.jsoup.internal.StringUtil;

public class FrogetActivity extends BaseDetailActivity<Map> {
    @BindView(R.id.et_login_msgtext)
    EditText code;
    @BindView(R.id.et_login_username)
    EditText phone;
    @BindView(R.id.et_login_pwd)
    EditText pwd;
    @BindView(R.id.et_login_repwd)
    EditText repwd;
    @BindView(R.id.yanzhengma)
    Button sendMg;
    // 1: verification code requested, 2: password reset submitted
    private int num = 0;
    /**
     * Runs 60000 ms in 1000 ms steps. A tick with 59,990 ms left shows 59 plus the seconds suffix,
     * because the division truncates.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);
    @OnClick(R.id.yanzhengma)
    void send() {
        // Only an empty field is rejected here, so a phone made of spaces is still sent. In
        // submit, isBlank rejects such a phone.
        if (!TextUtils.isEmpty(phone.getText())){
            sendMsg(phone.getText().toString());
        }else {
            SimplexToast.show(getApplicationContext(), "手机号码不能为空");
        }
    }

    @OnClick(R.id.bt_login_submit)
    void submit() {
        // The checks run in this order: phone, code, password, confirmation, then the match. The
        // first failure shows its toast and returns. The match compares the untrimmed texts
        // exactly, so a trailing space makes them differ.
        if (StringUtil.isBlank(phone.getText().toString())) {
            SimplexToast.show(getApplicationContext(), "手机号码不能为空");
            return;
        }
        if (StringUtil.isBlank(code.getText().toString())) {
            SimplexToast.show(getApplicationContext(), "验证码不能为空");
            return;
        }
        if (StringUtil.isBlank(pwd.getText().toString())) {
            SimplexToast.show(getApplicationContext(), "密码不能为空");
            return;
        }
        if (StringUtil.isBlank(repwd.getText().toString())) {
            SimplexToast.show(getApplicationContext(), "确认密码不能为空");
            return;
        }
        if (!pwd.getText().toString().equals(repwd.getText().toString())) {
            SimplexToast.show(getApplicationContext(), "两次输入密码不一致");
            return;
        }

        // Only a request that goes out makes the next reply a reset reply, so a failed check leaves
        // a pending code reply as it was.
        num = 2;
        Params params = new Params();
        params.put("mobile", phone.getText());
        params.put("password", pwd.getText());
        params.put("password_confirmation", repwd.getText());
        // The code is sent as typed, so leading zeros are kept.
        params.put("captcha", code.getText());
        try {
            YuanbaoApi.forget(params, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is turned off again on every tick, so the button stays locked for the
            // whole countdown.
            sendMg.setClickable(false);
            sendMg.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Once num is cleared here, an "ok" that arrives after the countdown with no new
            // request takes the finishing branch in setData.
            num = 0;
            sendMg.setText("点击发送验证码");
            sendMg.setClickable(true);
        }
    }

    private void sendMsg(String phone) {
        try {
            // num is set before the call so that the reply is read as a code reply.
            num = 1;
            YuanbaoApi.sendForgotMsg(phone, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
    }

    @Override
    protected void setData(Result<Map> result) {
        // msg and error are checked separately, so a reply with both shows two toasts. An empty
        // msg skips the first block.
        if (!TextUtils.isEmpty(result.getMsg())){
            if ("ok".equals(result.getMsg())){
                if (1==num){
                    myCountDownTimer.start();
                    SimplexToast.show(getApplicationContext(), result.getMsg());
                }else {
                    finish();
                }
            }else {
                num = 0;
                SimplexToast.show(getApplicationContext(), result.getMsg());
            }
        }

        if (!TextUtils.isEmpty(result.getError())){
            SimplexToast.show(getApplicationContext(), result.getError());
        }

    }

    @Override
    protected int getTitleRes() {
        // 0 means no title resource; the title bar is hidden in initWidget anyway.
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main_forget;
    }

    @OnClick(R.id.tx_back)
    void wenziback(){
        finish();
    }
    @OnClick(R.id.back)
    void onback(){
        finish();
    }
}
