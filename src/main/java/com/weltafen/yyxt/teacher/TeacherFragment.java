/*
 * Loads and lists teachers page by page, using filters taken from the fragment arguments that
 * TeacherViewFragment builds on each filter or search press. initBundle copies those arguments
 * into fields. requestData turns each filter that is set and is not a placeholder into request
 * Params, then hands them, with the inherited handler, to YuanbaoApi.getTeacherList. Tapping a row
 * opens TeacherDetailActivity for that teacher. When that screen returns result code 1,
 * onActivityResult refreshes the tapped row.
 */
package com.weltafen.yyxt.teacher;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseRecyclerViewAdapter;
import com.weltafen.yyxt.base.BaseRecyclerViewFragment;
import com.weltafen.yyxt.common.param.Params;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.teacher.activity.TeacherDetailActivity;
import com.weltafen.yyxt.teacher.adpter.TeacherAdapter;
import com.weltafen.yyxt.teacher.bean.Teacher;
import com.weltafen.yyxt.widget.SimplexToast;

import java.lang.reflect.Type;

public class TeacherFragment extends BaseRecyclerViewFragment<Teacher> {
    public final static String BUNDLE_KEY_CONSULT = "BUNDLE_KEY_CONSULT";
    public final static int REQUEST_CODE_CREATE = 1;
    public final static int REQUEST_CODE_MODIFY = 5;

    /*搜索关键字*/
    private String keyword;
    //性别选项
    private String gender;
    /**
     * Language filter. As with gender, the string "3" means no restriction and is not sent.
     */
    private String lang;
    /*时间、日期*/
    private String date_start, date_end, time_start, time_end;
    private int consult_type;
    /**
     * Position of the last tapped row, kept so onActivityResult can refresh that same row after
     * the detail screen closes.
     */
    private int mCurrentPosition;

    @Override
    protected void initBundle(Bundle bundle) {
        // Filters are read from getArguments() rather than from the bundle parameter, and that
        // same bundle is passed to the base class. With no arguments, every filter stays null and
        // no filter goes into the request.
        Bundle arguments = getArguments();
        if (arguments != null) {
            keyword = arguments.getString("keyword");
            gender = arguments.getString("gender");
            lang = arguments.getString("lang");
            date_start = arguments.getString("date_start");
            date_end = arguments.getString("date_end");
            time_start = arguments.getString("time_start");
            time_end = arguments.getString("time_end");
        }
        super.initBundle(arguments);
    }

    @Override
    protected BaseRecyclerViewAdapter<Teacher> getRecyclerAdapter() {
        return new TeacherAdapter(mContext, 2);
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type Result<Teacher>, which a
        // plain class literal would lose to erasure.
        return new TypeToken<Result<Teacher>>(){}.getType();
    }

    @Override
    protected void requestData() {
        try {
            Params params = new Params();
            // mPageNo comes from the base class. The filter fields are only set in initBundle, so
            // every page request from this fragment carries the same filters with a different
            // page.
            params.put("page", mPageNo);
            if (null != keyword) {
                params.put("real_name", keyword);
            }
            if (null != gender) {
                // "3" stands for all and adds no gender condition. Any other value is parsed and
                // sent as an Integer. A non-numeric string throws NumberFormatException, which the
                // catch below turns into the failure toast.
                if (3 != (Integer.valueOf(gender))) {
                    params.put("gender", (Integer.valueOf(gender)));
                }
            }
            if (null != lang) {
                if (3 != (Integer.valueOf(lang))) {
                    // Unlike gender, lang is sent as the original string; it is parsed only for
                    // the "3" check.
                    params.put("lang", lang);
                }
            }
            // 日期占位文字不作为筛选条件
            if (null != date_start) {
                // date_start is compared against both the date and the time placeholder texts, so
                // either one is left out of the request.
                if (!"开始时间".equals(date_start) && !"开始日期".equals(date_start)) {
                    params.put("date_start", date_start);
                }
            }
            if (null != date_end) {
                if (!"结束时间".equals(date_end) && !"结束日期".equals(date_end)) {
                    params.put("date_end", date_end);
                }
            }
            if (null != time_start) {
                if (!"开始时间".equals(time_start)) {
                    params.put("time_start", time_start);
                }
            }
            if (null != time_end) {
                if (!"结束时间".equals(time_end)) {
                    params.put("time_end", time_end);
                }
            }

            // The response goes to the inherited mHandler and is not returned here.
            YuanbaoApi.getTeacherList(params, mHandler);
        } catch (Exception e) {
            // Any exception while building the request ends with a toast and a stack trace, and no
            // request is sent.
            SimplexToast.show(mContext, "读取数据失败！");
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int position, long itemId) {
        // The position is stored before the detail screen starts, because the result only comes
        // back later, through onActivityResult.
        mCurrentPosition = position;
        Teacher teacher = mAdapter.getItem(position);
        Intent i = new Intent(getActivity(), TeacherDetailActivity.class);
        // The id travels as a string extra under "teacherId".
        i.putExtra("teacherId", teacher.getId().toString());
        startActivityForResult(i, REQUEST_CODE_MODIFY);
    }


    @Override
    public void onLongClick(int position, long itemId) {
        SimplexToast.show(mContext, "#" + position + " 长按事件触发！");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1 from the detail screen refreshes the row at mCurrentPosition in place. Any
        // other code leaves the list unchanged.
        if (requestCode == REQUEST_CODE_MODIFY && resultCode == 1) {
            mAdapter.updateItem(mCurrentPosition);
        }

        // A create request returning 1 calls the inherited onTabReselect instead of updating a
        // single row.
        if (requestCode == REQUEST_CODE_CREATE && resultCode == 1) {
            onTabReselect();
        }
    }
}
