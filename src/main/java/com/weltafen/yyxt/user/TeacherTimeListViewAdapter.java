/*
 * Base list adapter for a list of items of one type that all share one row layout. Counting and
 * item lookup go straight to the list passed in, which is stored as given, so later changes to
 * that list show up after the list view refreshes. getView obtains a ViewHolder for the layout and
 * the row and then hands it to the subclass's convert together with the item at that position.
 */
package com.weltafen.yyxt.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weltafen.yyxt.user.holder.ViewHolder;

import java.util.List;

public abstract class TeacherTimeListViewAdapter<T> extends BaseAdapter{
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    private int layoutId;

    public TeacherTimeListViewAdapter(Context context, List<T> mDatas,int layoutId) {
        this.mContext=context;
        mInflater=LayoutInflater.from(mContext);
        this.mDatas=mDatas;
        this.layoutId=layoutId;
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor makes this throw on the first count.
        return mDatas.size();
    }

    @Override
    public T getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not stay fixed when items move.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Passing the row view the list supplies lets ViewHolder.get reuse an earlier row instead
        // of always inflating layoutId.
        ViewHolder viewHolder=ViewHolder.get(mContext,view, parent,layoutId,position);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder viewHolder,T t);
}
