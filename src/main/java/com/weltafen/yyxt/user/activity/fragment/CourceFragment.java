/*
 * Shows a paged list of Course items from YuanbaoApi.getOrder, rendered by CourseAdapter. Tapping
 * a row saves its position and opens TeacherDetailActivity with the Course under
 * BUNDLE_KEY_CONSULT. onActivityResult then refreshes that row when the modify request returns
 * result code 1, and calls onTabReselect when the create request returns 1. Each page request
 * first calls RefreshToken.token().
 */
package com.weltafen.yyxt.user.activity.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseRecyclerViewAdapter;
import com.weltafen.yyxt.base.BaseRecyclerViewFragment;
import com.weltafen.yyxt.common.param.Params;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.teacher.activity.TeacherDetailActivity;
import com.weltafen.yyxt.user.adpter.CourseAdapter;
import com.weltafen.yyxt.user.bean.Course;
import com.weltafen.yyxt.util.RefreshToken;
import com.weltafen.yyxt.widget.SimplexToast;

import java.lang.reflect.Type;

public class CourceFragment extends BaseRecyclerViewFragment<Course> {
    /**
     * 传递的bundle的key
     */
    public static final String BUNDLE_KEY_CONSULT =  "BUNDLE_KEY_CONSULT";

    /**
     * Request codes tell onActivityResult which started screen is returning; the two values must
     * stay distinct.
     */
    public static final int REQUEST_CODE_CREATE = 0x01;
    public static final int REQUEST_CODE_MODIFY = 0x05;

    /**
     * Position of the last tapped row, so the row refreshed on return is the one that was opened;
     * a later tap overwrites it.
     */
    private int mCurrentPosition;
    @Override
    protected void initBundle(Bundle bundle) {
        Bundle bundles = getArguments();
        super.initBundle(bundles);
    }

    @Override
    protected BaseRecyclerViewAdapter<Course> getRecyclerAdapter() {
        return new CourseAdapter(mContext, 2);
    }

    @Override
    protected Type getType() {
        return new TypeToken<Result<Course>>() {
        }.getType();
    }

    @Override
    protected void requestData() {
        try {
            // The token call runs before every page; if it throws, the request is skipped and the
            // failure toast is shown.
            RefreshToken.token();
            Params params = new Params();
            params.put("page",mPageNo);
            // is_paid is sent as an empty value alongside the page number.
            params.put("is_paid","");
            YuanbaoApi.getOrder(params,mHandler);
        }catch (Exception e){
            SimplexToast.show(mContext,"读取数据失败！");
            e.printStackTrace();
        }
    }
    @Override
    public void onItemClick(int position, long id) {
        mCurrentPosition = position;
        Course consult = mAdapter.getItem(mCurrentPosition);

        Intent intent = new Intent (getActivity(), TeacherDetailActivity.class);
        // putExtra compiles here only because Course is Serializable or Parcelable, so changes to
        // that class affect what can be passed.
        intent.putExtra(BUNDLE_KEY_CONSULT,consult);

        startActivityForResult(intent,REQUEST_CODE_MODIFY);
    }

    @Override
    public void onLongClick(int position, long id) {
        SimplexToast.show(mContext, "#" + position + " 长按事件触发！");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK (-1), so the detail
        // screen must set 1 explicitly for the row to refresh.
        if(requestCode == REQUEST_CODE_MODIFY && resultCode == 1){
            mAdapter.updateItem(mCurrentPosition);
        }
        if (requestCode==REQUEST_CODE_CREATE && resultCode==1) {

            onTabReselect();
        }
    }

}
