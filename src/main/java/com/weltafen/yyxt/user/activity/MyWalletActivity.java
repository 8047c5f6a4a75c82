/*
 * Shows the member's wallet screen: avatar, level badge, coin balance, VIP expiry and a grid of
 * membership plans to buy. initData wires the grid's item click and sends two requests through
 * mHandler, one for the user and one for the plan list. setData fills the header from
 * result.getData() and the grid from result.getData1(), checking each part separately. Tapping a
 * plan stores it in memberShip and vipId, and the pay button then opens VipPayOrderDetailActivity
 * with that vipId.
 */
package com.weltafen.yyxt.user.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseDetailActivity;
import com.weltafen.yyxt.common.param.Params;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.order.VipPayOrderDetailActivity;
import com.weltafen.yyxt.user.adpter.ListViewAdapter;
import com.weltafen.yyxt.user.bean.MemberShip;
import com.weltafen.yyxt.user.holder.VipListHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MyWalletActivity extends BaseDetailActivity<List<MemberShip>> {

    @BindView(R.id.ci_portrait)
    CircleImageView portrait;
    @BindView(R.id.tv_dengji)
    ImageView dengji;
    @BindView(R.id.xbye)
    TextView xbye;
    @BindView(R.id.yxq)
    TextView yxq;
    @BindView(R.id.vipList)
    GridView vipList;
    @BindView(R.id.is_select)
    TextView is_select;
    private final static int REQUEST_CODE_FORGETPWD = 1;
    private final static int REQUEST_CODE_REGISTER = 2;
    ListViewAdapter listViewAdapter;
    VipListHolder listViewAdapterWithViewHolder;
    private Dialog dialog;
    /**
     * Id of the plan picked in the grid; it stays 0 until a plan is tapped, and ljzf sends
     * whatever value it holds.
     */
    private int vipId;
    /**
     * Plans backing the grid: setData appends to this list and the item click indexes it by grid
     * position, so positions match only because the adapter is built over this same list.
     */
    private List<MemberShip> data = new ArrayList<>();
    private MemberShip memberShip;

    @Override
    protected Type getType() {
        // The MemberShip element type is the type of the getData1() items read in setData.
        return new TypeToken<List<MemberShip>>() {
        }.getType();
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Returns true whatever the superclass decides.
        super.initBundle(bundle);
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The base title bar is hidden; back and tx_back are bound to finish the activity instead.
        mTitleBar.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        super.initData();
        // The listener uses data and listViewAdapterWithViewHolder, which are filled only when the
        // plan list arrives in setData; before the adapter is set the grid has no items to tap.
        vipList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                memberShip = data.get(position);
                is_select.setText("您已选择" + memberShip.getName());
                vipId = memberShip.getId();
                // The tapped position is passed to the adapter and the grid is redrawn so the
                // adapter can show the new choice.
                listViewAdapterWithViewHolder.setSeclection(position);
                listViewAdapterWithViewHolder.notifyDataSetChanged();
            }
        });
        initUser();
        initVipList();

    }

    @OnClick(R.id.ljzf)
    void ljzf() {
        Intent orderIntent = new Intent(this, VipPayOrderDetailActivity.class);
        // If no plan has been tapped, vipId is still 0 here.
        orderIntent.putExtra("vipId", vipId);
        startActivityForResult(orderIntent, 14);
    }

    //获取用户信息
    private void initUser() {
        Params p = new Params();
        // An exception while sending is only printed, and the user header then stays empty.
        try {
            YuanbaoApi.getUser(p, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initVipList() {
        Params p = new Params();
        // An exception while sending is only printed, and the plan grid then gets no adapter.
        try {
            YuanbaoApi.getVip(p, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View.OnClickListener getLeftIconClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }

    /**
     * Starts this screen from any context with no extras.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1 and 2 are acted on; results for the codes this activity itself
        // uses, 14 and 22, only reach the superclass.
        if (requestCode == REQUEST_CODE_FORGETPWD && resultCode == RESULT_OK) {
            finish();
        }
        // For code 2 the activity closes only when the returned isAccount extra is empty or
        // absent.
        if (requestCode == REQUEST_CODE_REGISTER && resultCode == RESULT_OK) {
            String isAccount = data.getStringExtra("isAccount");
            if (TextUtils.isEmpty(isAccount)) {
                finish();
            }
        }
    }

    @Override
    protected void setData(Result<List<MemberShip>> result) {
        Log.d("1111", "222222");
        // The user part and the plan list are checked independently, so a result holding only one
        // of them updates only that part of the screen.
        if (result.getData() != null) {
            Map map = result.getData();
            // With no avatar value, a bundled image is shown instead.
            if (map.get("avatar") != null) {
                Glide.with(getApplicationContext())
                        .load(map.get("avatar"))
                        .into(portrait);
            } else {
                Glide.with(getApplicationContext())
                        .load(R.mipmap.pinglun_lg)
                        .into(portrait);
            }

            // The last two characters of the type value's text are cut off before parsing, so
            // "3.0" becomes 3. Levels 1 and 2 share a badge, and any other level leaves the badge
            // unchanged.
            int member_level = Integer.parseInt(map.get("type").toString().substring(0, map.get("type").toString().length() - 2));
            switch (member_level) {
                case 1:
                    dengji.setImageResource(R.mipmap.vip0);
                    break;
                case 2:
                    dengji.setImageResource(R.mipmap.vip0);
                    break;
                case 3:
                    dengji.setImageResource(R.mipmap.vip1);
                    break;
                case 4:
                    dengji.setImageResource(R.mipmap.vip2);
                    break;
                case 5:
                    dengji.setImageResource(R.mipmap.vip3);
                    break;
                case 6:
                    dengji.setImageResource(R.mipmap.vip4);
                    break;
            }
            // The coin value is trimmed the same way, so "120.0" is shown as 120 followed by the
            // coin unit text.
            xbye.setText(Integer.parseInt(map.get("coins").toString().substring(0, map.get("coins").toString().length() - 2)) + "学币");
            // A missing key and a null value both clear the expiry text.
            if (map.containsKey("vip_expire_at")) {
                if (map.get("vip_expire_at") != null) {
                    // The value is taken as seconds: BigDecimal turns it into a whole-number
                    // string, which is multiplied by 1000 to give the milliseconds Date expects,
                    // then formatted as year-month-day hour:minute in the device's default time
                    // zone.
                    BigDecimal bd = new BigDecimal(Double.valueOf(map.get("vip_expire_at").toString()));
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String result_time = sdf.format(new Date(Long.valueOf(bd.toString()) * 1000));
                    yxq.setText(result_time);
                } else {
                    yxq.setText("");
                }
            } else {
                yxq.setText("");
            }


        }
        if (result.getData1() != null) {
            // Each time a plan list arrives, its items are appended to the existing list and a new
            // adapter is built over it.
            for (int i = 0; i < result.getData1().size(); i++) {
                MemberShip memberShip = result.getData1().get(i);
                this.data.add(memberShip);
            }
            listViewAdapterWithViewHolder = new VipListHolder(this, this.data);
            vipList.setAdapter(listViewAdapterWithViewHolder);
        }
    }

    @OnClick(R.id.chakan)
    void chakan() {
        // Opens MemberShipActivity with request code 22, which onActivityResult here does not act
        // on.
        Intent orderIntent = new Intent(getApplicationContext(), MemberShipActivity.class);
        startActivityForResult(orderIntent, 22);
    }

    @OnClick(R.id.back)
    void onback() {
        finish();
    }

    @OnClick(R.id.tx_back)
    void wenziback() {
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_me_wallet_order;
    }

    @Override
    protected int getTitleRes() {
        return R.string.tuike;
    }

    @Override
    protected int getLeftIconRes() {
        return R.drawable.selector_nav_back_light;
    }


}
