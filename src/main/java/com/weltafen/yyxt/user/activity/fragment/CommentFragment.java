/*
 * Shows a paged list of Teacher items for one teacher, taking the id from the fragment's arguments
 * under "teacherId" and rendering rows with CommentAdapter. requestData sends the current page
 * number and that id to YuanbaoApi.getComment with mHandler. A long press only shows a toast.
 */
package com.weltafen.yyxt.user.activity.fragment;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseRecyclerViewAdapter;
import com.weltafen.yyxt.base.BaseRecyclerViewFragment;
import com.weltafen.yyxt.common.param.Params;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.teacher.bean.Teacher;
import com.weltafen.yyxt.user.adpter.CommentAdapter;
import com.weltafen.yyxt.widget.SimplexToast;

import java.lang.reflect.Type;

public class CommentFragment extends BaseRecyclerViewFragment<Teacher> {
    public static final int REQUEST_CODE_CREATE = 0x01;
    public static final int REQUEST_CODE_MODIFY = 0x05;
    private int mCurrentPosition;
    private String id;
    @Override
    protected void initBundle(Bundle bundle) {
        // The arguments are read from getArguments() instead of the parameter and then passed on
        // to super; without arguments, id stays null.
        Bundle bundles = getArguments();
        if (bundles != null) {
            id = bundles.getString("teacherId");
        }
        super.initBundle(bundles);
    }

    @Override
    protected BaseRecyclerViewAdapter<Teacher> getRecyclerAdapter() {
        return new CommentAdapter(mContext, 2);
    }

    @Override
    protected Type getType() {
        return new TypeToken<Result<Teacher>>() {
        }.getType();
    }

    @Override
    protected void requestData() {
        try {
            Params params = new Params();
            params.put("page",mPageNo);
            // Integer.parseInt throws NumberFormatException for a null or non-numeric id; the
            // catch below turns that into a failure toast, and no request is sent.
            YuanbaoApi.getComment(Integer.parseInt(id),params,mHandler);
        }catch (Exception e){
            SimplexToast.show(mContext,"读取数据失败！");
            e.printStackTrace();
        }
    }

    @Override
    public void onLongClick(int position, long id) {
        // The toast includes the tapped position, for example "#3" for the fourth row.
        SimplexToast.show(mContext, "#" + position + " 长按事件触发！");
    }


}
