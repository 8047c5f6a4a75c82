/*
 * Shows an array of label strings as a horizontal row of chips, one teacher_lable_item view per
 * entry. Each chip's TextView is cached in a ViewHolder on the view tag, so recycled chips only
 * get new text. The index passed to setSelectIndex marks which chip is drawn as selected.
 */
package com.weltafen.yyxt.teacher.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltafen.yyxt.R;

public class TeacherHorizontalListViewAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private String[] mTitles;
	private Context mContext;
	Bitmap iconBitmap;
	private int selectIndex = -1;
	private int mCurrentItem =0;
	private boolean isClick = false;
	public TeacherHorizontalListViewAdapter(Context context, String[] titles) {
		this.mContext = context;
		this.mTitles = titles;
		this.mInflater = (LayoutInflater) this.mContext.getSystemService(this.mContext.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {

		// One chip per title, so an empty array yields an empty row.
		return mTitles.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, boxed, not the label text.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.teacher_lable_item, null);
			holder.bt_lable = (TextView) convertView.findViewById(R.id.bt_lable);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reused chips may carry another position's state, so both branches set it. Unselected
		// chips are also reset to white.
		if (position == selectIndex) {
			convertView.setSelected(true);
		} else {
			convertView.setSelected(false);
			convertView.setBackgroundResource(R.color.white);
		}
		holder.bt_lable.setText(mTitles[position]);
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
		private TextView bt_lable;
	}
}
