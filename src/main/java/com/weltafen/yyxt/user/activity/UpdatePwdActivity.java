/*
 * Lets the user enter an old password and a new one twice, then submits the change. submit checks
 * the three fields in order and stops at the first failure with a toast. When all checks pass, it
 * sends old_password, password and password_confirmation through YuanbaoApi.updatePwd with
 * mHandler. setData takes a Result<Map>, the type getType describes: an "ok" message closes the
 * screen, and any other message is shown. The title bar is hidden, and the back and tx_back views
 * close the screen directly.
 */
package com.weltafen.yyxt.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import org.jsoup.internal.StringUtil;

public class UpdatePwdActivity extends BaseDetailActivity<Map> {

    @BindView(R.id.et_login_num)
    EditText oldPwd;
    @BindView(R.id.et_bank_pwd)
    EditText newPwd;
    @BindView(R.id.et_com_pwd)
    EditText rePwd;

    @Override
    protected int getLeftIconRes() {
        return R.drawable.selector_nav_back_light;
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so the returned
        // Type is Result<Map> rather than a raw Result.
        return new TypeToken<Result<Map>>() {
        }.getType();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Returns true whatever the bundle holds; this screen reads no extras, which matches show
        // starting it with a bare intent.
        super.initBundle(bundle);
        return true;
    }

    @Override
    protected int getTitleRes() {
        return R.string.updatePwd;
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
    protected View.OnClickListener getLeftIconClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }

    @OnClick(R.id.bt_login_submit)
    void submit() {
        // Checks run old, new, confirmation, then equality, and only the first failure is
        // reported. isBlank also rejects whitespace-only input such as "   ".
        if (StringUtil.isBlank(oldPwd.getText().toString())) {
            SimplexToast.show(getApplicationContext(), "原始密码不能为空");
            return;
        }
        if (StringUtil.isBlank(newPwd.getText().toString())) {
            SimplexToast.show(getApplicationContext(), "新密码不能为空");
            return;
        }
        if (StringUtil.isBlank(rePwd.getText().toString())) {
            SimplexToast.show(getApplicationContext(), "确认新密码不能为空");
            return;
        }

        // The comparison is exact, so "abc" and "abc " count as different and the request is not
        // sent.
        if (!newPwd.getText().toString().equals(rePwd.getText().toString())) {
            SimplexToast.show(getApplicationContext(), "两次输入新密码不一致");
            return;
        }

        Params params = new Params();
        params.put("old_password", oldPwd.getText());
        params.put("password", newPwd.getText());
        params.put("password_confirmation", rePwd.getText());
        // Any exception thrown while sending is only printed; the user gets no toast and the
        // screen stays open.
        try {
            YuanbaoApi.updatePwd(params, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, UpdatePwdActivity.class));
    }

    @Override
    protected void setData(Result<Map> result) {
        // A null message does nothing at all, and the screen stays open. The match on "ok" is
        // case-sensitive, so "OK" is shown as a toast instead of closing.
        if (result.getMsg() != null) {
            if ("ok".equals(result.getMsg())) {
                SimplexToast.show(getApplicationContext(), "密码修改成功");
                finish();
            } else {
                SimplexToast.show(getApplicationContext(), result.getMsg());
            }
        }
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
