/*
 * Shows fetched orders in a grid with pull-to-refresh and load-more. initData registers both
 * gestures and makes the first request. Each gesture waits one second, adjusts page and calls
 * initAllOrder, which sends page, a page size of 10 and fixed filters to YuanbaoApi.getFinish with
 * mHandler. setData turns the reply's data.list into Teacher objects, adds them to orders and puts
 * a new adapter over the whole list. page and orders are the state these callbacks share.
 */
package com.weltafen.yyxt.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseDetailActivity;
import com.weltafen.yyxt.common.param.Params;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.teacher.bean.Teacher;
import com.weltafen.yyxt.user.holder.MyFinishOrderHolder;
import com.weltafen.yyxt.util.RefreshToken;
import com.weltafen.yyxt.widget.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Paged list of orders. Every page fetched is appended to orders, and a pull-to-refresh starts
 * again from page 1.
 */
public class FinishOrderActivity extends BaseDetailActivity<Map> {
    @BindView(R.id.list)
    GridView listView;
    @BindView(R.id.swipe_layout)
    PullToRefreshLayout myRefreshListView;
    /**
     * 1-based page number read by initAllOrder. loadMore raises it before fetching, and refresh
     * sets it back to 1.
     */
    private int page = 1;
    private MyFinishOrderHolder listViewAdapterWithViewHolder;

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
        super.initData();
        myRefreshListView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // new Handler() posts to the calling thread's Looper, so the runnable runs on that
                // thread after a 1000 ms pause.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The page is reset and orders is emptied before the fetch, so refreshed
                        // rows replace the old ones instead of being appended after them.
                        page = 1;
                        orders.clear();

                        initAllOrder();

                        // The refresh indicator is stopped right after initAllOrder returns;
                        // nothing here ties it to setData.
                        myRefreshListView.finishRefresh();
                    }
                }, 1000);
            }

            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Starting from page 1, the first load-more asks for page 2 and the next
                        // for page 3. page keeps rising even when a reply adds no rows.
                        page = page + 1;
                        initAllOrder();

                        myRefreshListView.finishLoadMore();
                    }
                }, 1000);
            }
        });

        // First fetch, with page still at its initial 1.
        initAllOrder();

    }


    private void initAllOrder() {
        RefreshToken.token();
        Params params = new Params();
        params.put("reservation_id", "");
        params.put("type", 2);
        params.put("page", page);
        params.put("pagesize", 10);
        try {
            YuanbaoApi.getFinish(params, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View.OnClickListener getLeftIconClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FinishOrderActivity.this.finish();
            }
        };
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, FinishOrderActivity.class);
        context.startActivity(intent);
    }
    /**
     * Holds the Teacher rows from every reply since the last refresh; the adapter receives this
     * same list.
     */
    List<Teacher> orders=new ArrayList<>();
    @Override
    protected void setData(Result<Map> result) {


        // data.list arrives as untyped maps, so it is written back to JSON and parsed again: first
        // into a list of maps, then each map into a Teacher.
        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<List<Map<String, Object>>>() {
        }.getType();
        List<Map<String, Object>> list=GsonUtils.fromJson(gson.toJson(result.getData().get("list")), type);

        for (int i=0;i<list.size();i++){
            Map<String,Object> map=list.get(i);
            Type teacherType = new TypeToken<Teacher>() {
            }.getType();
            Teacher teacher=GsonUtils.fromJson(gson.toJson(map), teacherType);
            orders.add(teacher);
        }
        // A new adapter over all of orders is set on every reply. After two pages of 10 rows,
        // the grid shows all 20.
        listViewAdapterWithViewHolder = new MyFinishOrderHolder(FinishOrderActivity.this, orders);
        listView.setAdapter(listViewAdapterWithViewHolder);
    }

    @Override
    protected int getLeftIconRes() {
        return R.drawable.selector_nav_back_light;
    }

    @Override
    protected int getTitleRes() {
        return R.string.finish_order;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_me_order;
    }
    /**
     * Both back and tx_back close the screen the same way.
     */
    @OnClick(R.id.back)
    void onback(){
        finish();
    }
    @OnClick(R.id.tx_back)
    void wenziback(){
        finish();
    }
}
