/*
 * Detail screen built on BaseDetailActivity. It supplies its layout, back icon, title string and
 * the Gson type for a Result<Map> response. Once data setup runs, it hides the base title bar. It
 * closes from any of three back controls: the left icon listener and the back and tx_back views.
 * show starts it from any Context.
 */
package com.weltafen.yyxt.myapplication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseDetailActivity;
import com.weltafen.yyxt.common.param.Params;
import com.weltafen.yyxt.common.result.Result;

import java.lang.reflect.Type;
import java.util.Map;

public class YouShiActivity extends BaseDetailActivity<Map> {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_youshi;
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
        // The anonymous TypeToken subclass keeps the full generic type Result<Map> at runtime,
        // which a plain class literal would lose to erasure.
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
        // Runs after super.initData(), so the title bar is hidden only after the base class has
        // finished its own data setup.
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    protected void setData(Result<Map> result) {

    }

    private void requestAbout() {
        Params params = new Params();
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
                YouShiActivity.this.finish();
            }
        };
    }

    /**
     * 开启当前Activity
     * @param activity
     */
    public static void show(Context activity) {
        activity.startActivity(new Intent(activity, YouShiActivity.class));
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
