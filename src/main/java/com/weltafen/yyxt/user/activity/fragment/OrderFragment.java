/*
 * Shows paged orders from YuanbaoApi.getOrder, ten per page, rendered by OrderAdapter. Tapping a
 * row picks a detail screen from the numeric part of goods_type: OrderDetailActivity or
 * VipOrderDetailActivity, each getting the row's item under "order". onActivityResult refreshes
 * the saved row when the modify request returns result code 1, and reloads the tab when the create
 * request returns 1.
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
import com.weltafen.yyxt.order.OrderDetailActivity;
import com.weltafen.yyxt.order.VipOrderDetailActivity;
import com.weltafen.yyxt.teacher.bean.Teacher;
import com.weltafen.yyxt.user.adpter.OrderAdapter;
import com.weltafen.yyxt.util.RefreshToken;
import com.weltafen.yyxt.widget.SimplexToast;

import java.lang.reflect.Type;

public class OrderFragment extends BaseRecyclerViewFragment<Teacher> {
    /**
     * 传递的bundle的key
     */
    public static final String BUNDLE_KEY_CONSULT =  "BUNDLE_KEY_CONSULT";

    public static final int REQUEST_CODE_CREATE = 0x01;
    public static final int REQUEST_CODE_MODIFY = 0x05;

    /**
     * Set before opening a detail screen, so onActivityResult refreshes the same row; a later tap
     * replaces it.
     */
    private int mCurrentPosition;
    @Override
    protected void initBundle(Bundle bundle) {
        Bundle bundles = getArguments();
        super.initBundle(bundles);
    }

    @Override
    protected BaseRecyclerViewAdapter<Teacher> getRecyclerAdapter() {
        return new OrderAdapter(mContext, 2);
    }

    @Override
    protected Type getType() {
        return new TypeToken<Result<Teacher>>() {
        }.getType();
    }

    @Override
    protected void requestData() {
        try {
            RefreshToken.token();
            Params params = new Params();
            params.put("page",mPageNo);
            // Page size is fixed at 10 and is sent along with the page number and an empty
            // is_paid.
            params.put("pagesize",10);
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
        // goods_type is parsed afresh for each comparison. Values 1 and 2 open
        // OrderDetailActivity, and 3, 4, 5, 6 and 8 open VipOrderDetailActivity; any other value,
        // such as 7, opens nothing. For example, "512" becomes "5", which goes to the VIP screen.
        // A string shorter than two characters, or a non-numeric prefix, throws here because
        // nothing catches it.
        Teacher consult = mAdapter.getItem(mCurrentPosition);

        // goods_type carries a two-character suffix that is stripped before parsing
        if( 1 == Integer.parseInt(consult.getGoods_type().substring(0, consult.getGoods_type().length()-2)) || 2 == Integer.parseInt(consult.getGoods_type().substring(0, consult.getGoods_type().length()-2)) ){
            // Both branches use REQUEST_CODE_MODIFY, so either detail screen can trigger a refresh
            // of the tapped row.
            Intent intent=new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("order",consult);
            startActivityForResult(intent, REQUEST_CODE_MODIFY);
        }else if(Integer.parseInt(consult.getGoods_type().substring(0, consult.getGoods_type().length()-2))==3 || Integer.parseInt(consult.getGoods_type().substring(0, consult.getGoods_type().length()-2))==4 || Integer.parseInt(consult.getGoods_type().substring(0, consult.getGoods_type().length()-2))==5 || Integer.parseInt(consult.getGoods_type().substring(0, consult.getGoods_type().length()-2))==6 || Integer.parseInt(consult.getGoods_type().substring(0, consult.getGoods_type().length()-2))==8) {
            Intent intent = new Intent(getActivity(), VipOrderDetailActivity.class);
            intent.putExtra("order", consult);
            startActivityForResult(intent, REQUEST_CODE_MODIFY);
        }
    }

    @Override
    public void onLongClick(int position, long id) {
        SimplexToast.show(mContext, "#" + position + " 长按事件触发！");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 equals RESULT_FIRST_USER; a detail screen returning RESULT_OK (-1) does
        // not refresh the row.
        if(requestCode == REQUEST_CODE_MODIFY && resultCode == 1){
            mAdapter.updateItem(mCurrentPosition);
        }
        if (requestCode==REQUEST_CODE_CREATE && resultCode==1) {

            onTabReselect();
        }
    }

}
