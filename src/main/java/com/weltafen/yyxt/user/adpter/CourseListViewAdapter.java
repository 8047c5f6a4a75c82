/*
 * Generic ListView adapter that backs its rows with a caller-supplied list and one layout id,
 * leaving binding to a subclass. getView gets a holder from ViewHolder.get, calls convert with the
 * item at that position, and returns the holder's view.
 */
package com.weltafen.yyxt.user.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weltafen.yyxt.user.holder.ViewHolder;

import java.util.List;

/**
 * 列表选择适配器
 */
public abstract class CourseListViewAdapter<T> extends BaseAdapter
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
     * A value of -1 matches no position, since list positions start at 0.
     */
    private int clickTemp = -1;

    /**
     * 构造函数
     * @param mContext
     * @param mDatas
     * @param layoutId
     */
    public CourseListViewAdapter(Context mContext, List<T> mDatas, int layoutId) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
        this.layoutId = layoutId;
    }

    public void setSeclection(int position) {
        clickTemp = position;
    }

    @Override
    public int getCount() {
        // Reads the live list size, so the list passed to the constructor must not be null.
        return mDatas.size();
    }

    @Override
    public T getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just its position.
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
