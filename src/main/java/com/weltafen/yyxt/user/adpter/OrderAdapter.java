/*
 * Supplies RecyclerView rows for a list of Teacher items; BaseRecyclerViewAdapter handles the
 * data, and this class only creates the row view and its OrderHolder.
 */
package com.weltafen.yyxt.user.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseRecyclerViewAdapter;
import com.weltafen.yyxt.teacher.bean.Teacher;
import com.weltafen.yyxt.user.holder.OrderHolder;

public class OrderAdapter extends BaseRecyclerViewAdapter<Teacher> {

    public OrderAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // The order_item_list layout is fixed here. The parent supplies layout params, and
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = mInflater.inflate(R.layout.order_item_list, parent, false);
        return new OrderHolder(view);
    }
}
