/*
 * Sign-up screen: the user enters a phone number, an SMS code and the password twice, requests a
 * code, then submits. sendMsg and submit both call YuanbaoApi with the shared mHandler, and
 * setData sorts each Result by its content. A msg of "ok" starts the 60-second resend countdown,
 * any other msg is shown as a toast, and a token means registration succeeded, so the user is
 * cached and MainActivity opens. LoginActivity and FrogetActivity are reachable from here.
 */
package com.weltafen.yyxt.user.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseDetailActivity;
import com.weltafen.yyxt.common.param.Params;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.myapplication.MainActivity;
import com.weltafen.yyxt.user.AccountHelper;
import com.weltafen.yyxt.user.bean.User;
import com.weltafen.yyxt.widget.SimplexToast;

import java.lang.reflect.Type;
import java.util.Map;

import org.jsoup.internal.StringUtil;

public class RegisterActivity extends BaseDetailActivity<Map> {
    @BindView(R.id.et_login_username)
    EditText phone;
    @BindView(R.id.et_login_pwd)
    EditText pwd;

    @BindView(R.id.et_login_repwd)
    EditText repwd;
    @BindView(R.id.et_login_msg)
    EditText code;
    @BindView(R.id.ck_xieyi)
    CheckBox checkBox;
    @BindView(R.id.et_send_code)
    Button timeButton;

    /**
     * 60000 ms in total, ticking every 1000 ms; it is started only when a reply's msg is "ok".
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 计时过程显示
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Clicks are turned off on every tick so the send button stays inert for the whole
            // countdown; onFinish turns them back on.
            timeButton.setClickable(false);
            timeButton.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            timeButton.setText("发送验证码");
            timeButton.setClickable(true);//重新获得点击
        }
    }

    @Override
    protected Type getType() {
        return new TypeToken<Result<Map>>() {
        }.getType();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main_register;
    }
    @Override
    protected void initWidget() {
        super.initWidget();
        mTitleBar.setVisibility(View.GONE);
    }
    @Override
    protected int getTitleRes() {
        return 0;
    }

    //发送验证码
    @OnClick(R.id.et_send_code)
    void et_send_code() {
        // Only emptiness is checked here before the number is sent.
        if (!TextUtils.isEmpty(phone.getText())) {
            sendMsg(phone.getText().toString());

        } else {
            SimplexToast.show(getApplicationContext(), "手机号码不能为空");
        }
    }

    @Override
    protected void setData(Result<Map> result) {
        // One handler serves both calls, so the kind of reply is told by its fields rather than by
        // which request was made.
        if (!TextUtils.isEmpty(result.getMsg())) {
            if ("ok".equals(result.getMsg())) {
                myCountDownTimer.start();
                SimplexToast.show(getApplicationContext(), "验证码已发送，请注意查收");
            } else {
                SimplexToast.show(getApplicationContext(), result.getMsg());
            }
        }
        // A token marks a successful registration: the phone number and password from the form are
        // cached through AccountHelper, then MainActivity opens and this screen closes.
        if (!TextUtils.isEmpty(result.getToken())) {
            User user = new User();
            user.setToken(result.getToken());
            user.setExpiredAt(result.getExpiredAt());
            user.setLogin_name(phone.getText().toString().trim());
            user.setLogin_pwd(pwd.getText().toString().trim());
            AccountHelper.updateUserCache(user);

            Log.d("" + result, "1111");
            startActivity(new Intent(RegisterActivity.this, MainActivity.class));
            finish();
        }

    }

    @OnClick(R.id.bt_login_submit)
    void submit() {
        // Checks run in order — phone, code, password, confirmation, match, agreement — and stop
        // at the first failure, so only one toast shows.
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
        // The two passwords are compared exactly as typed, without trimming.
        if (!pwd.getText().toString().equals(repwd.getText().toString())) {
            SimplexToast.show(getApplicationContext(), "两次输入密码不一致");
            return;
        }
        if (!checkBox.isChecked()) {
            SimplexToast.show(getApplicationContext(), "请选择同意协议");
            return;
        }
        Params params = new Params();
        params.put("mobile", phone.getText());
        params.put("password", pwd.getText());
        params.put("password_confirmation", repwd.getText());
        params.put("captcha", code.getText());
        try {
            // Exceptions thrown by the call are only logged, with no toast.
            YuanbaoApi.registerUser(params, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void sendMsg(String phone) {
        try {
            YuanbaoApi.sendRegisterMsg(phone, mHandler);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //返回去登陆
    @OnClick(R.id.tv_register)
    void tv_register() {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        // Request codes 0 and 1 are not told apart; onActivityResult only logs.
        startActivityForResult(intent, 0);
    }

    //忘记密码
    @OnClick(R.id.tv_login_forget_pwd)
    void tv_login_forget_pwd() {
        Intent intent = new Intent(getApplicationContext(), FrogetActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        Log.d("2222", "3333");

    }

    /**
     * 回退按钮
     */
    @OnClick(R.id.back)
    void onback() {
        // Closes the screen, as the text back button below does.
        finish();
    }

    @OnClick(R.id.tx_back)
    void wenziback() {
        finish();
    }


}
