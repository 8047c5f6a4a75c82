/*
 * Generic ListView adapter for a single-choice list. The row chosen through setSeclection is drawn
 * highlighted and every other row plain, and then a subclass's convert binds the item. getView
 * gets a holder from ViewHolder.get, styles it, calls convert and returns the holder's view. The
 * row layout must contain LinearLayouts bg and all_bg and TextViews money, shixiao and yxq,
 * because getView casts them to those types.
 */
package com.weltafen.yyxt.user.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.user.holder.ViewHolder;

import java.util.List;

/**
 * 列表选择适配器
 */
public abstract class ListViewAdapter<T> extends BaseAdapter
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
     * Position of the highlighted row; -1 matches no position, so nothing starts highlighted.
     */
    private int clickTemp = -1;

    /**
     * 构造函数
     * @param mContext
     * @param mDatas
     * @param layoutId
     */
    public ListViewAdapter(Context mContext, List<T> mDatas, int layoutId) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
        this.layoutId = layoutId;
    }

    /**
     * This only stores the position. The look changes when getView next runs for the affected
     * rows, for example after notifyDataSetChanged.
     */
    public void setSeclection(int position) {
        clickTemp = position;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = ViewHolder.get(mContext, view, viewGroup, layoutId, position);
        // Both branches set the same five properties, so a recycled view that was highlighted
        // before is reset to the plain look.
        if (clickTemp == position) {
            ((LinearLayout) holder.getView(R.id.bg)).setBackgroundResource(R.drawable.bg_member_ship);
            ((LinearLayout) holder.getView(R.id.all_bg)).setBackgroundResource(R.drawable.bg_wallet_vip_item);
            ((TextView) holder.getView(R.id.money)).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            ((TextView) holder.getView(R.id.shixiao)).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            ((TextView) holder.getView(R.id.yxq)).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            ((LinearLayout) holder.getView(R.id.bg)).setBackgroundResource(R.drawable.bg_member);
            ((LinearLayout) holder.getView(R.id.all_bg)).setBackgroundResource(R.drawable.bg_input_bank);

            ((TextView) holder.getView(R.id.money)).setTextColor(mContext.getResources().getColor(R.color.fontcolor));
            ((TextView) holder.getView(R.id.shixiao)).setTextColor(mContext.getResources().getColor(R.color.fontcolor));
            ((TextView) holder.getView(R.id.yxq)).setTextColor(mContext.getResources().getColor(R.color.fontcolor));
        }
        // Binding runs after styling, so convert can still override colours or backgrounds.
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
    public abstract void convert(ViewHolder holder, T t);
}
