/*
 * Generic ListView adapter that takes the items and a row layout id and hands each row to a
 * subclass. getView obtains a holder from ViewHolder.get with the recycled view and position,
 * calls convert with that position's item, and returns the holder's view. No selection state is
 * kept.
 */
package com.weltafen.yyxt.user.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weltafen.yyxt.user.holder.ViewHolder;

import java.util.List;

public abstract class MemberShipListViewAdapter<T> extends BaseAdapter
{
    /**
     * 上下文
     */
    protected Context mContext;
    /**
     * 数据集合
     */
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    private int layoutId;

    /**
     * 构造函数
     * @param mContext
     * @param mDatas
     * @param layoutId
     */
    public MemberShipListViewAdapter(Context mContext, List<T> mDatas, int layoutId) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list would throw here, so callers must pass one.
        return mDatas.size();
    }

    @Override
    public T getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id equals the position.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = ViewHolder.get(mContext, view, viewGroup, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
    public abstract void convert(ViewHolder holder, T t);
}
