/*
 * Lists the user's courses in a grid, ten per page, with pull-to-refresh and load-more. Each
 * request goes out through initCourse with the current page, and its reply reaches setData through
 * mHandler, which shows the total and appends that page's courses to the shared courses list.
 * Refresh and a cancelled return from the course detail screen both reset page to 1 and clear the
 * list before asking again, while load-more only moves on to the next page. Tapping a course opens
 * its detail screen for a result.
 */
package com.weltafen.yyxt.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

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
import com.weltafen.yyxt.user.bean.MyCourse;
import com.weltafen.yyxt.user.holder.MyCourseHolder;
import com.weltafen.yyxt.widget.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyCourceActivity extends BaseDetailActivity<Map> {
    @BindView(R.id.list_course)
    GridView listView;
    private MyCourseHolder listViewAdapterWithViewHolder;
    @BindView(R.id.courseshu)
    TextView courseshu;
    @BindView(R.id.swipe_layout)
    PullToRefreshLayout myRefreshListView;
    /**
     * Page number sent with each request, starting at 1.
     */
    private int page=1;
    /**
     * Courses from every page loaded so far; the grid adapter is built over this list, so it must
     * be cleared whenever page goes back to 1.
     */
    List<MyCourse> courses = new ArrayList<>();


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
    protected int getTitleRes() {
        return R.string.user_course;
    }

    @Override
    protected void initData() {
        super.initData();

        myRefreshListView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The reload starts one second after the pull, and finishRefresh is called right
                // after the request is sent, not when its reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=1;
                        courses.clear();
                        initCourse();
                        myRefreshListView.finishRefresh();

                    }
                }, 1000);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page grows before the request is sent, e.g. from 1 to 2 to fetch the
                        // second ten courses.
                        page++;
                        initCourse();
                        myRefreshListView.finishLoadMore();

                    }
                }, 1000);
            }
        });

        initCourse();



        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter built over courses, so it follows the order in
                // which the pages were appended.
                MyCourse course=listViewAdapterWithViewHolder.getItem(position);
                Intent intent = new Intent(MyCourceActivity.this, CourceDetailActivity.class);
                intent.putExtra("courseId",course.getId());
                startActivityForResult(intent,18);
            }
        });
    }

    private void initCourse() {
        Params params=new Params();
        params.put("reservation_id","");
        params.put("page",page);
        params.put("pagesize",10);
        params.put("type",1);
        try {
            YuanbaoApi.getCourseList(params, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
    protected int getLeftIconRes() {
        return R.drawable.selector_nav_back_light;
    }
    public static void show(Context context) {
        context.startActivity(new Intent(context, MyCourceActivity.class));
    }

    @Override
    protected void setData(Result<Map> result) {

        Log.d("111","1111");
        // The total's text has its last two characters cut, e.g. "12.0" becomes "12" and is shown
        // as 您当前有12课程.
        courseshu.setText("您当前有"+result.getData().get("total").toString().substring(0,result.getData().get("total").toString().length()-2)+"课程");

        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<List<Map<String,Object>>>(){}.getType();
        // The list is written back to JSON and read again as a list of maps, then each map is
        // converted to MyCourse the same way, so Gson fills the course fields from the JSON keys.
        List<Map<String,Object>> coursemap = GsonUtils.fromJson(gson.toJson(result.getData().get("list")), type);
        for(int i=0;i<coursemap.size();i++){
            Map<String,Object> map=coursemap.get(i);
            Type courseType = new TypeToken<MyCourse>(){}.getType();
            MyCourse course = GsonUtils.fromJson(gson.toJson(map), courseType);
            Log.d("1111","1111");

            // Appends to the courses from earlier pages; e.g. after two full pages the list holds
            // 20 courses.
            courses.add(course);
        }

        // The adapter is rebuilt over all the accumulated courses on every page.
        listViewAdapterWithViewHolder = new MyCourseHolder(MyCourceActivity.this,courses);
        listView.setAdapter(listViewAdapterWithViewHolder);



    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Matches on RESULT_CANCELLED for any request code. It reloads the list from the first page.
        switch (resultCode){
            case CourceDetailActivity.RESULT_CANCELLED:
                // Resetting page and clearing courses before the request keeps the reloaded first
                // page from being appended after the old items.
                page=1;
                courses.clear();
                initCourse();
                break;
            default:
                break;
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
        return R.layout.activity_me_course;
    }

}
