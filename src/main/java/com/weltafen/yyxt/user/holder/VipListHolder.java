/*
 * Adapter for membership plans: it gives wallet_vip_item to its base ListViewAdapter. convert
 * shows each plan's name, its price and its privilege length, with a months suffix after the
 * length.
 */
package com.weltafen.yyxt.user.holder;

import android.content.Context;
import android.widget.TextView;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.user.adpter.ListViewAdapter;
import com.weltafen.yyxt.user.bean.MemberShip;

import java.util.List;

public class VipListHolder extends ListViewAdapter<MemberShip> {

    public VipListHolder(Context mContext, List<MemberShip> mDatas) {
        super(mContext, mDatas, R.layout.wallet_vip_item);
    }


    @Override
    public void convert(ViewHolder holder, MemberShip memberShip) {
       ((TextView) holder.getView(R.id.hydj)).setText(memberShip.getName());
        ((TextView) holder.getView(R.id.money)).setText(memberShip.getPrice());

        ((TextView) holder.getView(R.id.yxq)).setText(memberShip.getPrivilege_month()+"个月");
    }



}
