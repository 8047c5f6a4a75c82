/*
 * Shows a paged list of Teacher items from YuanbaoApi.getFinish, rendered by FinishOrderAdapter.
 * Each request sends the page number, an empty reservation_id and type 2, after calling
 * RefreshToken.token(). Tapping a row opens CourceDetailFnisihActivity with the row's id as the
 * "courseId" string extra. onActivityResult refreshes the saved row or reloads the tab when result
 * code 1 comes back for the matching request code.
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
import com.weltafen.yyxt.teacher.bean.Teacher;
import com.weltafen.yyxt.user.activity.CourceDetailFnisihActivity;
import com.weltafen.yyxt.user.adpter.FinishOrderAdapter;
import com.weltafen.yyxt.util.RefreshToken;
import com.weltafen.yyxt.widget.SimplexToast;

import java.lang.reflect.Type;

public class FinishOrderFragment extends BaseRecyclerViewFragment<Teacher> {

    /**
     * 传递的bundle的key
     */
    public static final String BUNDLE_KEY_CONSULT = "BUNDLE_KEY_CONSULT";

    /**
     * Set on each tap before the detail screen opens, so a later refresh targets the row the user
     * chose.
     */
    private int mCurrentPosition;
    public static final int REQUEST_CODE_CREATE = 0x01;
    public static final int REQUEST_CODE_MODIFY = 0x05;

    @Override
    protected void initBundle(Bundle bundle) {
        Bundle bundles = getArguments();
        super.initBundle(bundles);

    }

    @Override
    protected BaseRecyclerViewAdapter<Teacher> getRecyclerAdapter() {
        return new FinishOrderAdapter(mContext, 2);
    }

    @Override
    protected Type getType() {
        return new TypeToken<Result<Teacher>>() {
        }.getType();
    }

    @Override
    protected void requestData() {
        try {
            // If the token call throws, the request is skipped and the failure toast is shown.
            RefreshToken.token();
            Params params = new Params();
            params.put("page", mPageNo);
            params.put("reservation_id", "");
            // type is sent as the number 2 together with an empty reservation_id.
            params.put("type",2);
            YuanbaoApi.getFinish(params, mHandler);
        } catch (Exception e) {
            SimplexToast.show(mContext, "读取数据失败！");
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int position, long id) {
        mCurrentPosition = position;
        Teacher teacher = mAdapter.getItem(mCurrentPosition);

        Intent intent = new Intent(getActivity(), CourceDetailFnisihActivity.class);
        // The id is sent as a string, so the receiving screen reads it with a string getter.
        intent.putExtra("courseId", teacher.getId().toString());
        // The launch uses request code 19.
        startActivityForResult(intent, 19);
    }

    @Override
    public void onLongClick(int position, long id) {
        SimplexToast.show(mContext, "#" + position + " 长按事件触发！");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks need result code 1 (RESULT_FIRST_USER); RESULT_OK is -1 and triggers neither
        // branch.
        if (requestCode == REQUEST_CODE_MODIFY && resultCode == 1) {
            mAdapter.updateItem(mCurrentPosition);
        }
        if (requestCode == REQUEST_CODE_CREATE && resultCode == 1) {

            onTabReselect();
        }
    }
    

}
