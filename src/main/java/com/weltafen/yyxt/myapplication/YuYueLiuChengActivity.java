/*
 * Detail screen on BaseDetailActivity that hides the base title bar and sends an about request
 * when data setup runs. kefu opens a customer-chat screen and register opens RegisterActivity.
 * jinruketang and yuyueshangke finish with result codes 5 and 4, and the back views simply close
 * it. show uses a plain intent, so a caller wanting those codes must start it for result.
 */
package com.weltafen.yyxt.myapplication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseDetailActivity;
import com.weltafen.yyxt.common.param.Params;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.user.activity.RegisterActivity;

import java.lang.reflect.Type;
import java.util.Map;

public class YuYueLiuChengActivity extends BaseDetailActivity<Map> {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_yuyueliucheng;
    }

    @Override
    protected int getLeftIconRes() {
        return R.drawable.selector_nav_back_light;
    }

    @Override
    protected int getTitleRes() {
        return R.string.about;
    }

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

    }

    @Override
    protected void initData() {
        super.initData();
        mTitleBar.setVisibility(View.GONE);
        requestAbout();
    }

    @Override
    protected void setData(Result<Map> result) {

    }

    private void requestAbout() {
        Params params = new Params();
        // Sent with an empty Params; any exception is printed and swallowed, so the screen stays
        // open without a response.
        try {
            YuanbaoApi.about(params, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View.OnClickListener getLeftIconClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YuYueLiuChengActivity.this.finish();
            }
        };
    }

    /**
     * 开启当前Activity
     * @param activity
     */
    public static void show(Context activity) {
        activity.startActivity(new Intent(activity, YuYueLiuChengActivity.class));
    }

    @OnClick(R.id.kefu)
    void kefu() {
        // The intent is built before the MQConfig.ui settings change; those fields are static, so
        // the colors and back icon set below stay in effect for every chat screen opened later in
        // the process.
        Intent intent = new MQIntentBuilder(YuYueLiuChengActivity.this).build();
        //设置当前会话界面title的背景图片以及返回箭头图标
        MQConfig.ui.titleBackgroundResId = R.color.colorPrimary;
        MQConfig.ui.backArrowIconResId = R.drawable.selector_nav_back_light;
        //设置客服聊天界面title的文本颜色
        MQConfig.ui.titleTextColorResId = R.color.white;
        startActivity(intent);
    }
    @OnClick(R.id.register)
    void register() {
        startActivity(new Intent(this,RegisterActivity.class));
    }
    @OnClick(R.id.jinruketang)
    void jinruketang() {
        // Returns the launching intent as result data; code 5 here and 4 in yuyueshangke tell the
        // caller which button was pressed, and reach it only if it used startActivityForResult.
        this.setResult(5,this.getIntent());
        finish();
    }
    @OnClick(R.id.yuyueshangke)
    void yuyueshangke() {
        this.setResult(4,this.getIntent());
        finish();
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
