/*
 * Binds a row's views once when the holder is created; the adapter then calls bindItem for each
 * item shown in that row.
 */
package com.weltafen.yyxt.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * 列表行：构造时绑定行内视图，bindItem 填入一条数据。
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    protected abstract void bindItem(T item);
}
