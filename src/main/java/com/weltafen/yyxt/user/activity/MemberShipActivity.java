/*
 * Shows the membership options in a grid. When the screen sets up its data, it calls
 * RefreshToken.token() and then asks the API for the list with no parameters. The reply comes back
 * through mHandler into setData, which copies the items into a new list and hands it to a fresh
 * adapter on the grid.
 */
package com.weltafen.yyxt.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseDetailActivity;
import com.weltafen.yyxt.common.param.Params;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.user.bean.MemberShip;
import com.weltafen.yyxt.user.holder.ListViewAdapterWithViewHolder;
import com.weltafen.yyxt.util.RefreshToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MemberShipActivity extends BaseDetailActivity<List<MemberShip>>{
    @BindView(R.id.lv_memberVipList)
    GridView listView;
    @Override
    protected Type getType() {
        // Replies are typed as a list of MemberShip; setData reads the items from getData1.
        return new TypeToken<List<MemberShip>>(){}.getType();
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        super.initBundle(bundle);
        return true;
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


    @Override
    protected int getTitleRes() {
        return R.string.hyqy;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The back and tx_back views handle going back, so the base title bar is hidden.
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the list once per setup, after the base data setup has finished.
        initMemberShip();

    }

    /**
     * RefreshToken.token() runs before the request is built, and an exception while sending is
     * only printed.
     */
    private void initMemberShip() {
        RefreshToken.token();
        Params params = new Params();
        try {
            YuanbaoApi.getVip(params, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, MemberShipActivity.class));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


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
        return R.layout.activity_me_vip;
    }
    @Override
    protected void setData(Result<List<MemberShip>> response) {
        List<MemberShip> list=new ArrayList<>();
        // Every item of getData1 is copied in order; each reply replaces the grid's adapter
        // instead of adding to it.
        for (int i=0;i<response.getData1().size();i++){
            list.add(response.getData1().get(i));
        }
        ListViewAdapterWithViewHolder memberShipAdapter = new ListViewAdapterWithViewHolder(MemberShipActivity.this,list);
        listView.setAdapter(memberShipAdapter);


    }

}
