/*
 * Signs a user in with account and password and caches the result through AccountHelper. A submit
 * click checks that both fields are non-empty and that the device has a network, then sends the
 * login request. The login reply and the follow-up profile reply both come back through the same
 * mHandler into setData. A reply with no message is treated as the login answer: its token, its
 * expiry and the typed credentials are cached, and the profile is requested with that token. A
 * reply whose message is "ok" is the profile: it is merged with the cached token and credentials,
 * cached again, and the screen closes.
 */
package com.weltafen.yyxt.user.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseDetailActivity;
import com.weltafen.yyxt.common.param.Params;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.user.AccountHelper;
import com.weltafen.yyxt.user.bean.User;
import com.weltafen.yyxt.util.DialogHelper;
import com.weltafen.yyxt.widget.SimplexToast;
import com.weltafen.yyxt.widget.TDevice;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.jsoup.internal.StringUtil;

/**
 * Replies are typed as Result of Map, as getType returns, so setData reads every field by its key.
 */
public class LoginActivity extends BaseDetailActivity<Map> {
    /**
     * Request code for the forget-password screen; a RESULT_OK from that screen closes this one as
     * well.
     */
    private static final int REQUEST_CODE_FORGETPWD = 1;
    /**
     * Same forget-password view as REQUEST_CODE_FORGETPWD. onActivityResult has no branch for this
     * code.
     */
    private  static final  int REQUEST_CODE_Froget=15;
    /**
     * Request code for the registration screen; onActivityResult decides from its returned data
     * whether this screen closes.
     */
    private static final int REQUEST_CODE_REGISTER = 2;
    @BindView(R.id.login_username) //用户名输入框
            LinearLayout mLlLoginUsername;
    @BindView(R.id.et_login_username) //用户名
            EditText mEtLoginUsername;
    @BindView(R.id.et_login_pwd) //密码
            EditText mEtLoginPwd;
    @BindView(R.id.ll_login_pwd)
    LinearLayout mLlLoginPwd;
    @BindView(R.id.tv_login_forget_pwd)  //忘记密码按钮
            TextView mTvLoginForgetPwd;
    @BindView(R.id.bt_login_submit)  //登录按钮
            Button mBtLoginSubmit;
    /**
     * Progress dialog created anew on each login request and dismissed at the start of setData; it
     * stays null until the first request is sent.
     */
    private Dialog dialog;

    @Override
    protected Type getType() {
        return new TypeToken<Result<Map>>() {
        }.getType();
    }
    @Override
    protected boolean initBundle(Bundle bundle) {
        super.initBundle(bundle);
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The back and tx_back views handle going back, so the base title bar is hidden.
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    protected int getTitleRes() {
        return R.string.main_login_user;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected View.OnClickListener getLeftIconClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        };
    }
    /**
     * Starts this screen without asking for a result.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
    @OnClick(R.id.tv_login_forget_pwd)  //忘记密码按钮
    void onClickLoginForgetPwd() {
        startActivityForResult(new Intent(getApplicationContext(),FrogetActivity.class),REQUEST_CODE_FORGETPWD);
    }
    @OnClick(R.id.tv_register)  //注册按钮
    void onClickLoginRegister() {
        startActivityForResult(new Intent(getApplicationContext(),RegisterActivity.class),REQUEST_CODE_REGISTER);
    }
    void onClickForget(){
        startActivityForResult(new Intent(getApplicationContext(),FrogetActivity.class),REQUEST_CODE_Froget);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful password reset ends the login screen too, returning to whatever opened it.
        if (requestCode == REQUEST_CODE_FORGETPWD && resultCode == RESULT_OK){
            finish();
        }
        // After a successful registration the screen closes only when the returned intent carries
        // no "isAccount" text; with a non-empty value the user stays on this screen.
        if (requestCode == REQUEST_CODE_REGISTER && resultCode == RESULT_OK){
            if(TextUtils.isEmpty(data.getStringExtra("isAccount"))){
                finish();
            }
        }
    }
    @OnClick(R.id.bt_login_submit)  //登录按钮
    void onClickLoginSubmit() {
        // requestLogin shows the dialog only when a request goes out; setData dismisses it when a
        // response arrives.
        loginRequest();
    }
    /**
     * Validates the trimmed inputs before any request: an empty account, an empty password or no
     * network only shows a toast and sends nothing.
     */
    private void loginRequest() {
        String username = mEtLoginUsername.getText().toString().trim();
        String pwd = mEtLoginPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)||TextUtils.isEmpty(username)){
            SimplexToast.show(getApplicationContext(), "登录失败，请检查用户名和密码是否正确");
        }else{
            if (TDevice.hasInternet()){
                requestLogin(username, pwd);
            }else {
                SimplexToast.show(getApplicationContext(), "网络错误");
            }
        }


    }

    /**
     * Sends account and password as request parameters, and the reply is delivered to mHandler,
     * which leads to setData; an exception while sending is only printed.
     */
    private void requestLogin(String username,String pwd){
        Params params=new Params();
        params.put("account", username);
        params.put("password", pwd);
        dialog=DialogHelper.getProgressDialog(this,"登录中");
        dialog.show();
        try {
            YuanbaoApi.getUserLogin(params, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.back)        //返回按钮
            void onback(){
        finish();
    }
    @OnClick(R.id.tx_back)        //返回文字
            void wenziback(){
        finish();
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main_login;
    }

    @Override
    protected void setData(Result<Map> response) {
        if (dialog!=null){
            dialog.dismiss();
        }
        // The two replies are told apart by their message: the login reply has none, the profile
        // reply has "ok", and any other message counts as a failed sign-in.
        if (response.getMsg()!=null) {
            if ("ok".equals(response.getMsg())) {
                Map map = response.getData();
                User u=new User();
                // Token, expiry and credentials are copied from the cache written by the login
                // branch below, since this branch does not read them from the reply.
                u.setToken(AccountHelper.getUser().getToken());
                u.setExpiredAt(AccountHelper.getUser().getExpiredAt());
                u.setLogin_name(AccountHelper.getUser().getLogin_name());
                u.setLogin_pwd(AccountHelper.getUser().getLogin_pwd());

                if (!StringUtil.isBlank(map.get("id").toString())){
                    u.setId(map.get("id").toString());
                }
                if (map.get("avatar")!=null&&!"".equals(map.get("avatar"))) {
                    u.setAvatar(map.get("avatar").toString());
                }
                if (map.get("name")!=null&&!"".equals(map.get("name"))) {
                    u.setName(map.get("name").toString());
                }
                if (map.get("type")!=null&&!"".equals(map.get("type"))) {
                    // The value's text loses its last two characters before parsing, e.g. "2.0"
                    // becomes "2" and gives 2; gender, free_course and coins are cut the same way.
                    String type=map.get("type").toString().substring(0,map.get("type").toString().length()-2);
                    u.setType(Integer.parseInt(type));
                }
                if (map.get("gender")!=null&&!"".equals(map.get("gender"))) {
                    String gender=map.get("gender").toString().substring(0,map.get("gender").toString().length()-2);
                    u.setGender(Integer.parseInt(gender));
                }
                if (map.get("free_course")!=null&&!"".equals(map.get("free_course"))) {
                    String free_course=map.get("free_course").toString().substring(0,map.get("free_course").toString().length()-2);
                    u.setFree_course(Integer.parseInt(free_course));
                }
                if (map.get("coins")!=null&&!"".equals(map.get("coins"))) {
                    String coins=map.get("coins").toString().substring(0,map.get("coins").toString().length()-2);
                    u.setCoins(Integer.parseInt(coins));
                }
                if (map.get("vip_expire_at")!=null&&!"".equals(map.get("vip_expire_at"))) {
                    // The value is read as seconds. It goes through a double and a BigDecimal to a
                    // whole-number string, is multiplied by 1000 to give milliseconds, and is
                    // formatted as "yyyy-MM-dd HH:mm" in the device's time zone. For example,
                    // 1.6E9 becomes "1600000000" before the multiplication.
                    BigDecimal bigDecimal =new BigDecimal(Double.valueOf(map.get("vip_expire_at").toString()));
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String str = sdf.format(new Date(Long.valueOf(bigDecimal.toString())*1000L));
                    u.setVip_expire_at(str);
                }
                AccountHelper.updateUserCache(u);
                // The screen reports RESULT_CANCELED, together with the intent it was started
                // with, even after a successful sign-in.
                setResult(RESULT_CANCELED,getIntent());
                finish();

            }else{
                SimplexToast.show(getApplicationContext(), "登录失败，请检查用户名和密码是否正确");
            }
        }else{
            // Login reply: the token, its expiry and the credentials as typed are cached first,
            // because initUser reads the token back from AccountHelper.
            User u=new User();
            u.setToken(response.getToken());
            u.setExpiredAt(response.getExpiredAt());
            u.setLogin_name(mEtLoginUsername.getText().toString().trim());
            u.setLogin_pwd(mEtLoginPwd.getText().toString().trim());
            AccountHelper.updateUserCache(u);
            initUser();
        }
    }
    /**
     * Asks for the profile that belongs to the cached token; the reply arrives in setData like any
     * other and takes the "ok" branch when its message is "ok".
     */
    private void initUser() {
        Params params=new Params();
        params.put("token", AccountHelper.getUser().getToken());
        try {
            YuanbaoApi.getUser(params, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
