/*
 * Hosts the teacher-recommendation fragment inside the BaseDetailActivity template, supplying its
 * title, back icon, layout and Result<Map> type hooks. initData puts a ReTeacherFragment into the
 * fag_conment container. The base title bar is hidden, so the layout's own back and tx_back views,
 * bound through ButterKnife, close the screen; setData does nothing with a result.
 */
package com.weltafen.yyxt.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseDetailActivity;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.teacher.fragment.ReTeacherFragment;
import com.weltafen.yyxt.user.activity.fragment.OrderFragment;

import java.lang.reflect.Type;
import java.util.Map;

public class RecomTeacherActivity extends BaseDetailActivity<Map> {

    private OrderFragment orderFragment;

    @Override
    protected int getTitleRes() {

        return R.string.recordTui;
    }

    @Override
    protected int getLeftIconRes() {
        return R.drawable.selector_nav_back_light;
    }

    /**
     * 启动页面
     * @param context
     */
    public static void show(Context context){
        // Starts with no extras; initBundle accepts any bundle.
        Intent intent=new Intent(context,RecomTeacherActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_me_recomteacher;
    }


    @Override
    protected boolean initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Always returns true, whatever the bundle holds.
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Hidden because the back and tx_back views in this layout handle navigation instead.
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        ReTeacherFragment reTeacherFragment=new ReTeacherFragment();
        FragmentManager supportManager=getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=supportManager.beginTransaction();
        // replace removes any fragment already in the container, so running initData again doesn't
        // stack copies.
        fragmentTransaction.replace(R.id.fag_conment,reTeacherFragment);
        fragmentTransaction.commit();
    }
    private void initAllOrder() {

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

    @Override
    protected void setData(Result<Map> result) {

    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the generic Result<Map> type, which erasure would
        // otherwise lose.
        return new TypeToken<Result<Map>>(){}.getType();
    }


    @OnClick(R.id.back)
       void onback(){
         finish();
    }
    @OnClick(R.id.tx_back)
    void wenziback(){
        finish();
    }



}
