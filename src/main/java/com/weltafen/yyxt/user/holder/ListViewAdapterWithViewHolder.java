/*
 * Adapter for membership plans that fills each row in convert, which the base adapter calls with a
 * holder for that row. The plan name picks a background and a portrait. The plan's type string
 * picks the texts for booking scope, booking window, coin transfer and class reminders. Price,
 * coins and validity come straight from the bean.
 */
package com.weltafen.yyxt.user.holder;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.user.adpter.MemberShipListViewAdapter;
import com.weltafen.yyxt.user.bean.MemberShip;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ListViewAdapterWithViewHolder extends MemberShipListViewAdapter<MemberShip> {

    public ListViewAdapterWithViewHolder(Context context, List<MemberShip> datas) {
        // Every row uses the member_vip_item_list layout.
        super(context, datas, R.layout.member_vip_item_list);
    }

    /**
     * Type "1" shows 所有老师, 一周, 转赠学币× and 上课短信提醒√. Type "0" shows 全部, 三天 and two crosses. Type "4"
     * is the only one with the transfer tick. The literal comes first in each comparison, so a
     * null type takes the else branches.
     */
    @Override
    public void convert(ViewHolder holder, MemberShip bean) {

        ((TextView)holder.getView(R.id.name)).setText(bean.getName());

        // Only these four exact names set the background and portrait; any other name leaves the
        // row's existing ones in place.
        if("测试套餐".equals(bean.getName())){
            ((LinearLayout)holder.getView(R.id.vip_bg)).setBackgroundResource(R.drawable.bg_member_vip1);
            ((CircleImageView)holder.getView(R.id.ci_portrait)).setBackgroundResource(R.mipmap.vip0_tx);
        }else if("VIP1".equals(bean.getName())){
            ((LinearLayout)holder.getView(R.id.vip_bg)).setBackgroundResource(R.drawable.bg_member_vip2);
            ((CircleImageView)holder.getView(R.id.ci_portrait)).setBackgroundResource(R.mipmap.vip1_tx);
        }else if("VIP2".equals(bean.getName())){
            ((LinearLayout)holder.getView(R.id.vip_bg)).setBackgroundResource(R.drawable.bg_member_vip3);
            ((CircleImageView)holder.getView(R.id.ci_portrait)).setBackgroundResource(R.mipmap.vip2_tx);
        }else if("VIP3".equals(bean.getName())){
            ((LinearLayout)holder.getView(R.id.vip_bg)).setBackgroundResource(R.drawable.bg_member_vip4);
            ((CircleImageView)holder.getView(R.id.ci_portrait)).setBackgroundResource(R.mipmap.vip3_tx);
        }
        //金额
        ((TextView)holder.getView(R.id.price)).setText(bean.getPrice());
        //学币
        ((TextView)holder.getView(R.id.xuebi)).setText(bean.getCoins());

        //有效期
        ((TextView)holder.getView(R.id.youxiaoqi)).setText(bean.getPrivilege_month());
        //预约资格
        if("0".equals(bean.getType())){
            ((TextView)holder.getView(R.id.yuyuezhijiao)).setText("全部");
        }else{
            ((TextView)holder.getView(R.id.yuyuezhijiao)).setText("所有老师");
        }

        //预约时间
        if ("0".equals(bean.getType())){
            ((TextView)holder.getView(R.id.yuyueshijian)).setText("三天");
        }else if("1".equals(bean.getType())){
            ((TextView)holder.getView(R.id.yuyueshijian)).setText("一周");
        }else{
            ((TextView)holder.getView(R.id.yuyueshijian)).setText("两周");
        }

        //转赠学币
        if ("4".equals(bean.getType())){
            ((TextView)holder.getView(R.id.zhuanzeng)).setText("转赠学币√");
        }else{
            ((TextView)holder.getView(R.id.zhuanzeng)).setText("转赠学币×");
        }

        //上课短信提醒
        if ("0".equals(bean.getType())){
            ((TextView)holder.getView(R.id.shangke)).setText("上课短信提醒×");
        }else{
            ((TextView)holder.getView(R.id.shangke)).setText("上课短信提醒√");
        }

        //单节现金支付
        ((TextView)holder.getView(R.id.danjie)).setText("单节现金支付√");
        //图书库
        ((TextView)holder.getView(R.id.tushuku)).setText("图书库√");

    }
}
