/*
 * Shows one membership order and lets the user pay for it or cancel it. initData hides the title
 * bar and calls initTeacherDetail, which reads the order id from the Intent and requests the
 * order. Every API call passes mHandler, and setData sorts the replies by their shape: a map
 * holding orderInfo starts Alipay, any other map is an order that fills the price and status and
 * then fetches the membership list, and a list reply fills the benefit texts for the matching
 * membership. vipId is set only while an order reply is handled, so the list reply must come after
 * it. After payment, mPayResultHandler reloads the order.
 */
package com.weltafen.yyxt.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseDetailActivity;
import com.weltafen.yyxt.common.param.Params;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.teacher.bean.Teacher;
import com.weltafen.yyxt.user.bean.MemberShip;
import com.weltafen.yyxt.user.bean.VipOrder;
import com.weltafen.yyxt.util.RefreshToken;
import com.weltafen.yyxt.widget.GsonUtils;
import com.weltafen.yyxt.widget.SimplexToast;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The type argument matches the list reply that setData reads through getData1 and that getType
 * describes.
 */
public class VipOrderDetailActivity extends BaseDetailActivity<List<MemberShip>>{
    @BindView(R.id.jiage)
    TextView price;
    @BindView(R.id.zsxb)
    TextView xuebi;
    @BindView(R.id.xiaoqi)
    TextView youxiaoqi;
    @BindView(R.id.waijiao)
    TextView yuyuezhijiao;
    @BindView(R.id.kyysj)
    TextView yuyueshijian;
    @BindView(R.id.zhuazeng)
    TextView zhuanzeng;
    @BindView(R.id.duanxin)
    TextView shangke;
    @BindView(R.id.xianjin)
    TextView danjie;
    @BindView(R.id.shuku)
    TextView tushuku;
    @BindView(R.id.sum)
    TextView sum;
    @BindView(R.id.is_pay)
    TextView is_pay;
    @BindView(R.id.quxiao)
    Button quxiao;
    @BindView(R.id.zhifu) Button zhifu;
    /**
     * The membership id of the shown order, written by initVipdate; until then it is 0, and list
     * entries are compared against that value.
     */
    private int vipId;
    /**
     * The order id as a plain number string, written by initTeacherDetail and reused by cancel and
     * pay; it stays null if reading the Intent failed.
     */
    private String orderId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_vip_order;
    }

    @Override
    protected int getTitleRes() {
        return R.string.vip_order;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

    }

    @Override
    protected void initData() {
        super.initData();
        // The base title bar is hidden; the layout's own back and tx_back views close the screen
        // instead.
        mTitleBar.setVisibility(View.GONE);
        initTeacherDetail();
    }
    public void initTeacherDetail() {
        try {
            Intent intent = getIntent();
            // The extra "order" must be a Teacher with an order id; a missing extra or a
            // non-numeric id throws, and the catch shows the toast.
            Teacher refreshToken = (Teacher) intent.getSerializableExtra("order");
            // The id goes through double and BigDecimal, so "123.0" becomes 123.0 and then "123",
            // which drops the decimal part for whole numbers.
            double teacherId = Double.valueOf(refreshToken.getOrder_id()).doubleValue();
            BigDecimal id = new BigDecimal(teacherId);
            orderId=id.toString();
            // The same method runs again after payment to refresh the status.
            YuanbaoApi.getVipInfo(id.toString(), mHandler);
        } catch (Exception e) {
            SimplexToast.show(getApplicationContext(), "读取数据失败！");
            e.printStackTrace();
        }
    }
    @OnClick(R.id.quxiao)
    void quxiao(){
        // Asks for confirmation first: only the positive button sends deleteOrder, and the
        // negative button just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("取消订单");
        builder.setMessage("您确认要取消订单？");
        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Uses orderId from the last successful initTeacherDetail; the reply to the
                    // delete also goes to mHandler.
                    YuanbaoApi.deleteOrder(orderId,mHandler);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @OnClick(R.id.zhifu)
    void zhifu(){
        // Payment takes two steps: this asks the server for the order info, and the reply carrying
        // orderInfo reaches setData, which calls zhifubaopay.
        zhifubaoSubmit(orderId);

    }
    private void zhifubaoSubmit(String orderId){
        try {
            YuanbaoApi.alipay(orderId, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // Reloads the order details once the Alipay payment has returned
    private Handler mPayResultHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread, because the Handler was created there with the default
            // looper, so initTeacherDetail can update views after the background pay thread ends.
            Log.d("11111","22222222222");
            initTeacherDetail();
        }
    };



    @SuppressWarnings("unchecked")
    private void zhifubaopay(final String orderInfo){
        Runnable payRunnable = new Runnable() {
            private static final int SDK_PAY_FLAG = 5;
            @Override
            public void run() {
                // payV2 blocks until the user leaves the Alipay screen, which is why this work
                // runs on its own thread instead of the main thread.
                PayTask alipay = new PayTask(VipOrderDetailActivity.this);
                Map<String,String> result = alipay.payV2(orderInfo,true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // mPayResultHandler does not read what or obj, so any outcome triggers a reload.
                mPayResultHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @OnClick(R.id.back)
    void onback(){
        finish();
    }

    @OnClick(R.id.tx_back)
    void wenziback(){finish();}

    @Override
    protected Type getType() {
        // Generics are erased at runtime, so this anonymous TypeToken subclass captures
        // List<MemberShip> as a reflective Type.
        return new TypeToken<List<MemberShip>>() {
        }.getType();
    }

    @Override
    protected void setData(Result<List<MemberShip>> result) {
        Log.d("qqqq","aaaaaaa");
        // A non-null getData map is either a payment reply or an order; the list in getData1 is
        // read only when that map is null.
        if (result.getData() != null){
            // The orderInfo key marks the reply to zhifubaoSubmit; its value is handed to the pay
            // thread unchanged.
            if (result.getData().containsKey("orderInfo")){
                zhifubaopay(result.getData().get("orderInfo").toString());
            }else {
                Gson gson = new GsonBuilder().create();
                Type type = new TypeToken<VipOrder>(){}.getType();
                // The map is written back to JSON and read into VipOrder, so the order's fields
                // come from the map's keys.
                VipOrder order=GsonUtils.fromJson(gson.toJson(result.getData()),type);
                // Numeric fields arrive as "x.0" strings, so the last two characters are cut off before parsing
                switch (Integer.parseInt(order.getGoods_type().substring(0,order.getGoods_type().length()-2))){
                    default:
                        // Starts the membership list request; the benefit fields are filled only
                        // when that reply arrives in the list branch below.
                        initVipdate(order.getVip_id());
                        price.setText("￥"+order.getMoney_amount());
                        sum.setText("￥"+order.getMoney_amount());
                        // There are three outcomes: is_valid "1.0" with is_paid "1.0" shows paid,
                        // is_valid "1.0" with any other number shows unpaid, and any other
                        // is_valid shows expired.
                        if (1==Integer.parseInt(order.getIs_valid().substring(0,order.getIs_valid().length()-2))){
                            if (1==Integer.parseInt(order.getIs_paid().substring(0,order.getIs_paid().length()-2))){
                                is_pay.setText("已付款");
                                is_pay.setTextColor(Color.RED);
                            }else {
                                is_pay.setText("未付款");
                                is_pay.setTextColor(Color.RED);
                            }
                        }else {
                            is_pay.setText("订单已过期");
                            is_pay.setTextColor(Color.RED);
                        }

                        // Pay and cancel are shown only for a valid, unpaid order such as is_valid
                        // "1.0" with is_paid "0.0"; an is_paid of "2.0" gets the unpaid label
                        // above but hides both buttons.
                        if (1==Integer.parseInt(order.getIs_valid().substring(0,order.getIs_valid().length()-2))&&
                                0==Integer.parseInt(order.getIs_paid().substring(0,order.getIs_paid().length()-2))){
                            zhifu.setVisibility(View.VISIBLE);
                            quxiao.setVisibility(View.VISIBLE);
                        }else {
                            zhifu.setVisibility(View.GONE);
                            quxiao.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }else{
            if (result.getData1() != null) {
                List<MemberShip> list = new ArrayList<MemberShip>();
                for ( int i = 0; i < result.getData1().size(); i++) {
                    MemberShip currentOrder = result.getData1().get(i);
                    // Only the entry whose id equals vipId fills the text views; if no entry
                    // matches, the views keep their earlier text.
                    if (vipId==currentOrder.getId()) {
                        xuebi.setText(currentOrder.getCoins());
                        youxiaoqi.setText(currentOrder.getPrivilege_month()+"个月");
                        // Type "0" picks the first text in the scope, window and SMS checks, "1"
                        // picks the middle window text, and only "4" turns on the transfer mark;
                        // the last two rows are the same for every type.
                        if ("0".equals(currentOrder.getType())){
                            yuyuezhijiao.setText("全部");
                        }else {
                            yuyuezhijiao.setText("所有老师");
                        }
                        if ("0".equals(currentOrder.getType())){
                            yuyueshijian.setText("三天");
                        }else if ("1".equals(currentOrder.getType())){
                            yuyueshijian.setText("一周");
                        }else {
                            yuyueshijian.setText("两周");
                        }
                        if ("4".equals(currentOrder.getType())){
                            zhuanzeng.setText("转赠学币√");
                        }else {
                            zhuanzeng.setText("转赠学币×");
                        }
                        if ("0".equals(currentOrder.getType())){
                            shangke.setText("上课短信提醒×");
                        }else {
                            shangke.setText("上课短信提醒√");
                        }
                        danjie.setText("单节现金支付√");
                        tushuku.setText("图书库√");
                    }
                    list.add(currentOrder);
                }
            }
        }
    }
    private void initVipdate(String vip_id){
        try {
            // vip_id arrives like "7.0", so 7 is stored; it is written before the request goes out
            // so that it is already set when the list reply is compared.
            vipId=Integer.parseInt(vip_id.substring(0,vip_id.length()-2));
            // The token call runs before the request, and the request carries an empty Params.
            RefreshToken.token();
            Params params = new Params();
            YuanbaoApi.getVipDate(params,mHandler);
        } catch (Exception e) {
            SimplexToast.show(getApplicationContext(), "读取数据失败！");
            e.printStackTrace();
        }

    }
}
