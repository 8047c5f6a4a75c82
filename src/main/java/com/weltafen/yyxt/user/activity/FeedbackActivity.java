/*
 * Collects a typed reason for a course and submits it. show starts the screen with the course id
 * as a string extra, and initData parses it into course_id once. A tap on tuike_submit runs
 * tuikeSubmit. That method rejects a blank reason with a toast; otherwise requestTuike hands
 * course_id, the reason and mHandler to YuanbaoApi.tuiKe. setData then reads the reply's msg: "ok"
 * shows a success toast and closes the screen, and any other text is shown as it is.
 */
package com.weltafen.yyxt.user.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

public class FeedbackActivity extends BaseDetailActivity<Map> {

    @BindView(R.id.liyou)
    EditText liyou;
    /**
     * Parsed once in initData and sent with every submit request.
     */
    private int course_id;
    /**
     * Request codes checked in onActivityResult. An OK result under code 1 always closes this
     * screen; under code 2 it closes the screen only when the isAccount extra is empty or absent.
     */
    private static final int REQUEST_CODE_FORGETPWD = 1;
    private static final int REQUEST_CODE_REGISTER = 2;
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
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The base setup runs first. Tracing the parse below, an extra of "12.0" loses its last
        // two characters and gives 12. A missing extra comes back from getStringExtra as null, and
        // an extra shorter than two characters makes substring throw.
        super.initData();
        // the extra carries two trailing characters that are cut off before parsing
        course_id = Integer.parseInt(getIntent().getStringExtra("course_id").substring(0,getIntent().getStringExtra("course_id").length()-2));
    }

    @Override
    protected View.OnClickListener getLeftIconClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FeedbackActivity.this.finish();
            }
        };
    }

    /**
     * courseId travels as a string, so it has to carry the two trailing characters that initData
     * drops.
     */
    public static void show(Context context, String courseId) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("course_id", courseId);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FORGETPWD && resultCode == RESULT_OK) {
            // 忘记密码页面回调成功之后这里结束本页面
            finish();
        }

        if (requestCode == REQUEST_CODE_REGISTER && resultCode == RESULT_OK) {
            // 注册页面回调成功之后这里结束本页面:返回前一页面
            if (TextUtils.isEmpty(data.getStringExtra("isAccount"))) {
                finish();
            }
        }
    }

    @OnClick(R.id.tuike_submit)
    void tuikeSubmit() {
        // Trimming first means whitespace-only input counts as empty and is never sent.
        String reason = liyou.getText().toString().trim();
        if (!TextUtils.isEmpty(reason)) {
            requestTuike(reason);
        } else {
            SimplexToast.show(getApplicationContext(), "请输入退课理由");
        }
    }

    private void requestTuike(String reason) {
        Params params = new Params();
        params.put("reason", reason);
        try {
            // Any exception thrown here is only printed, and the screen stays open with the reason
            // still typed.
            YuanbaoApi.tuiKe(course_id, params, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @OnClick(R.id.back)
    void onback(){
        finish();
    }
    @Override
    protected void setData(Result<Map> result) {
        Log.d("1111", "222222");
        // The literal comes first, so a null msg does not throw; it falls to the else branch like
        // any other text that is not "ok".
        if ("ok".equals(result.getMsg())) {
            SimplexToast.show(getApplicationContext(), "退课申请提交成功！");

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
    protected int getTitleRes() {
        return R.string.tuike;
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tuike;
    }
}
