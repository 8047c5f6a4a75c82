/*
 * Lists MemberShip entries in a ListView, one member_vip_item_list row each. getView inflates a
 * row only when no recycled view is given. It caches the row's child views in a private holder
 * stored as the view's tag, then writes the entry's name into the row. A null list is treated as
 * empty.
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
import com.weltafen.yyxt.user.bean.MemberShip;

import java.util.List;

public class MemberShipAdpter extends BaseAdapter {

    private List<MemberShip> list;
    LayoutInflater inflater;

    public MemberShipAdpter(Context context, List<MemberShip> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so no row position is requested.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // With a null list this returns null instead of throwing.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // With a null parent, the root's layout_ attributes are not applied and the ListView
            // supplies default layout params.
            convertView = inflater.inflate(R.layout.member_vip_item_list, null);
            viewHolder = new ViewHolder();
            viewHolder.vip_bg = convertView.findViewById(R.id.vip_bg);
            viewHolder.name = convertView.findViewById(R.id.name);
            viewHolder.price = convertView.findViewById(R.id.price);
            viewHolder.xuebi = convertView.findViewById(R.id.xuebi);
            viewHolder.yuyueshijian = convertView.findViewById(R.id.yuyueshijian);
            viewHolder.yuyuezhijiao = convertView.findViewById(R.id.yuyuezhijiao);
            viewHolder.youxiaoqi = convertView.findViewById(R.id.youxiaoqi);
            viewHolder.zhuanzeng = convertView.findViewById(R.id.zhuanzeng);
            viewHolder.shangke = convertView.findViewById(R.id.shangke);
            viewHolder.danjie = convertView.findViewById(R.id.danjie);
            viewHolder.tushuku = convertView.findViewById(R.id.tushuku);
            // The tag keeps the looked-up views, so a recycled row skips all the findViewById
            // calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the name is written on each bind.
        viewHolder.name.setText(list.get(position).getName());
        return convertView;
    }
    /**
     * Holds the row's child views, found once when the row is inflated.
     */
    private class ViewHolder {
        public LinearLayout vip_bg;
        public TextView name, price, xuebi, yuyueshijian, yuyuezhijiao, youxiaoqi, zhuanzeng, shangke, danjie, tushuku;

    }
}
