package com.weltafen.yyxt.user.activity;

import android.view.View;

import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseDetailActivity;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.user.activity.fragment.OrderFragment;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 我的订单: hosts OrderFragment (the paged order list) in the container. Opened from
 * UserInfoFragment and TimeActivity.show, with no extras. The fragment starts the detail screens
 * itself, so their results go to it.
 */
public class AllOrderActivity extends BaseDetailActivity<Map> {

    @Override
    protected Type getType() {
        return new TypeToken<Result<Map>>() {
        }.getType();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitleBar.setVisibility(View.GONE);
        // A recreated activity already holds the restored fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new OrderFragment()).commit();
        }
    }

    @OnClick(R.id.back)
    void onback() {
        finish();
    }

    @Override
    protected int getLeftIconRes() {
        return R.drawable.selector_nav_back_light;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_all_order;
    }
}
