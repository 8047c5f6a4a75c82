/*
 * Supplies a horizontal strip of day cells, each showing the week entry and the title at the same
 * index from one inflated item layout. Callers set the selected index, the current item and the
 * click flag through the setters. Those values only take effect when getView next draws a cell,
 * and they decide its selected state and whether its title gets the highlight background.
 */
package com.weltafen.yyxt.teacher.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltafen.yyxt.R;

/**
 * Day strip adapter. The row count comes from mWeeks, so mTitles must be at least as long or
 * getView throws ArrayIndexOutOfBoundsException.
 */
public class HorizontalListViewAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private String[] mTitles;
	private String[] mWeeks;
	private Context mContext;
	Bitmap iconBitmap;
	/**
	 * -1 matches no position, since positions start at 0, so no cell is selected until
	 * setSelectIndex is called.
	 */
	private int selectIndex = -1;
	/**
	 * Together with isClick, this picks the one cell whose title is highlighted in getView.
	 */
	private int mCurrentItem =0;
	private boolean isClick = false;
	public HorizontalListViewAdapter(Context context, String[] titles, String[] weeks) {
		this.mContext = context;
		this.mWeeks = weeks;
		this.mTitles = titles;
		this.mInflater = (LayoutInflater) this.mContext.getSystemService(this.mContext.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {

		return mWeeks.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, rather than the strings shown at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Recycled cells keep their ViewHolder in the view tag, so findViewById runs only once per
		// inflated cell.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.horizontal_list_item, null);
			holder.mWeek = (TextView) convertView.findViewById(R.id.text_week);
			holder.riqi_bg = (LinearLayout) convertView.findViewById(R.id.riqi_bg);
			holder.mTitle = (TextView) convertView.findViewById(R.id.text_day);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A reused cell may carry the state of another position, so every branch sets it again.
		// Unselected cells are also reset to a white background, while a selected cell only
		// changes its selected state.
		if (position == selectIndex) {
			convertView.setSelected(true);
		} else {
			convertView.setSelected(false);
			convertView.setBackgroundResource(R.color.white);
		}
		holder.mTitle.setText(mTitles[position]);
		holder.mWeek.setText(mWeeks[position]);
		// Both conditions must hold: after setCurrentItem(2) and setClick(true), cell 2's title
		// gets bg_login_submit and every other title goes white; with isClick false, all titles
		// are white.
		if((mCurrentItem==position)&&isClick){
			holder.mTitle.setBackgroundResource(R.drawable.bg_login_submit);
		}else{
			holder.mTitle.setBackgroundResource(R.color.white);
		}
		return convertView;
	}
	public void setCurrentItem(int currentItem){
		this.mCurrentItem = currentItem;
	}
	public void setClick(boolean click){
		this.isClick = click;
	}
	public void setSelectIndex(int i) {
		selectIndex = i;

	}
	private static class ViewHolder {
		private TextView mTitle;
		private TextView mWeek;
		private LinearLayout riqi_bg;
	}
}
