/*
 * Binds a card. bankSubmit reads the two fields, checks them and sends them with mHandler. setData
 * handles the reply, toasting success and closing the screen only when the msg is "ok". No request
 * is sent until both trimmed fields have text.
 */
package com.weltafen.yyxt.user.activity;

import android.text.TextUtils;
import android.view.View;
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

/**
 * 绑定套餐卡 (from UserInfoFragment, no extras): card number and password, sent as "card_no" and
 * "password". An empty field is refused on screen; the server's refusal shows its msg. Sets no
 * result.
 */
public class BankCardActivity extends BaseDetailActivity<Map> {

    @BindView(R.id.card_no)
    EditText cardNo;
    @BindView(R.id.card_pwd)
    EditText cardPwd;

    @Override
    protected Type getType() {
        return new TypeToken<Result<Map>>() {
        }.getType();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The layout has its own back view wired to onback, so the base title bar is hidden.
        mTitleBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.bank_submit)
    void bankSubmit() {
        // Both values are trimmed, so input of only spaces counts as empty and is refused below.
        String card = cardNo.getText().toString().trim();
        String pwd = cardPwd.getText().toString().trim();
        // The card number is checked first, so with both fields empty only the card-number toast
        // shows.
        if (TextUtils.isEmpty(card)) {
            SimplexToast.show(getApplicationContext(), "请输入卡号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            SimplexToast.show(getApplicationContext(), "请输入密码");
            return;
        }
        Params params = new Params();
        params.put("card_no", card);
        params.put("password", pwd);
        try {
            // A failure to send is only printed, and the user sees no toast.
            YuanbaoApi.bindCard(params, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.back)
    void onback() {
        finish();
    }

    @Override
    protected void setData(Result<Map> result) {
        // Only an exact "ok" counts as success. Any other msg is toasted and the screen stays open
        // with the typed values, ready for another try.
        if ("ok".equals(result.getMsg())) {
            SimplexToast.show(getApplicationContext(), "绑定成功！");
            finish();
        } else {
            SimplexToast.show(getApplicationContext(), result.getMsg());
        }
    }

    @Override
    protected int getLeftIconRes() {
        return R.drawable.selector_nav_back_light;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bank_card;
    }
}
