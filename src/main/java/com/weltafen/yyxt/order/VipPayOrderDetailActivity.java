/*
 * Shows one membership plan and pays for it with WeChat Pay (type 2, the default) or Alipay (type
 * 3), with a 30-minute countdown on screen. initData requests the plan list and starts the
 * countdown; every server reply, both the plan list and the payment steps, arrives through
 * mHandler in setData. Tapping pay calls charge. The first payment reply carries order_id, which
 * is stored in orderId and used to ask for WeChat or Alipay payment parameters; the next reply,
 * which has no order_id, starts the chosen SDK. The activity closes and opens
 * VipOrderDetailActivity when the Alipay result comes back or when the local "fresh_user_info"
 * broadcast arrives.
 */
package com.weltafen.yyxt.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseDetailActivity;
import com.weltafen.yyxt.common.param.Params;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.teacher.bean.Teacher;
import com.weltafen.yyxt.user.bean.MemberShip;
import com.weltafen.yyxt.util.RefreshToken;
import com.weltafen.yyxt.widget.SimplexToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支付页面
 */
public class VipPayOrderDetailActivity extends BaseDetailActivity<List<MemberShip>> {
    @BindView(R.id.vip)
    TextView name;//vip
    @BindView(R.id.je)
    TextView price;//金额
    @BindView(R.id.xb)
    TextView xuebi;//学币
    @BindView(R.id.sumje)
    TextView sumje;//总金额
    @BindView(R.id.yxq)
    TextView youxiaoqi;//有效期
    @BindView(R.id.qz)
    TextView yuyuezhijiao;//预约
    @BindView(R.id.kyysj)
    TextView yuyueshijian;// 可预约时间
    @BindView(R.id.zzxb)
    TextView zhuanzeng;
    @BindView(R.id.skdxtx)
    TextView shangke;
    @BindView(R.id.djxjzf)
    TextView danjie;
    @BindView(R.id.tsk)
    TextView tushuku;
    @BindView(R.id.ddsj)
    TextView ddsj;

    @BindView(R.id.is_select)
    TextView is_select;

    @BindView(R.id.ddzf)
    Button zhifu;
    private CountDownTimer timer;


    @BindView(R.id.ll_bg)
    LinearLayout bg;
    @BindView(R.id.ci_portrait)
    CircleImageView ci_portrait;

    private int vipId;
    private int type;//支付类型

    @BindView(R.id.id_select)
    CheckBox weixin;
    @BindView(R.id.id_zhufibao)
    CheckBox zfb;


    /*******************************
     * 微信支付
     ********************************/
    // 微信开放平台申请到的app
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    // IWXAPI 是第三方app和微信通信的的接口
    private IWXAPI api;

    /**
     * 1800000 ms is 30 minutes, which is the length of the countdown shown in ddsj.
     */
    private int timeStemp = 1800000;//设置毫秒
    private String orderId;//订单号


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_me_vip_order;
    }

    @Override
    protected int getTitleRes() {
        return R.string.vip_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册微信支付
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        // The receiver is registered here in onCreate and unregistered in onDestroy, so the two
        // calls stay paired.
        receiveAdDownload();//充值广播
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Defaults to WeChat to match the weixin() handler. setData only acts on payment replies
        // when type is 2 or 3.
        type = 2;
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        initVipList();
        // The timer field is assigned only here, and onDestroy calls cancel on it.
        getCountDownTime();
    }

    //倒计时
    private void getCountDownTime() {

        timer = new CountDownTimer(timeStemp, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into days, hours, minutes and seconds. For
                // example, 1,500,000 ms gives 0 days, 0 hours, 25 minutes and 0 seconds. The days
                // are left out of the displayed text.
                long days = millisUntilFinished / (1000 * 60 * 60 * 24);
                long hours1 = (millisUntilFinished - days * (1000 * 60 * 60 * 24));
                long hours = hours1 / (1000 * 60 * 60);
                long minutes1 = millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60);
                long minutes = minutes1 / (1000 * 60);
                long miao1 = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60));
                long miao = miao1 / (1000);

                ddsj.setText(hours + "小时" + minutes + "分钟" + miao + "秒");
            }

            @Override
            public void onFinish() {
                SimplexToast.show(getApplicationContext(), "开始上课");
            }
        };
        timer.start();
    }

    public void initVipList() {

        // Falls back to -1 when the extra is missing. No plan id matches -1, so setData then fills
        // none of the plan views.
        vipId = getIntent().getIntExtra("vipId", -1);
        Params params = new Params();
        try {
            YuanbaoApi.getVip(params, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.id_select)
    void weixin() {//微信
        // The two checkboxes are kept exclusive by hand. type is read only when a reply reaches
        // setData, so switching method after tapping pay changes which branch handles that reply.
        type = 2;
        weixin.setChecked(true);
        zfb.setChecked(false);
    }

    @OnClick(R.id.id_zhufibao)
    void zfb() {//支付宝
        type = 3;
        weixin.setChecked(false);
        zfb.setChecked(true);

    }

    @OnClick(R.id.ddzf)
    void zhifu() {//支付
        RefreshToken.token();
        Params params = new Params();
        try {
            // The reply is expected to contain order_id, and it starts the two-step branch in
            // setData.
            YuanbaoApi.charge(vipId, params, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected Type getType() {
        // Gives the base class the full generic type List<MemberShip>, which a plain class literal
        // cannot carry, so it can parse data1.
        return new TypeToken<List<MemberShip>>() {
        }.getType();
    }

    /**
     * 提交订单结束，获得订单id
     *
     * @param id
     */
    private void weixinSubmit(String id) {
        try {
            YuanbaoApi.payWx(id, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setData(Result<List<MemberShip>> data) {
        // Only the plan whose id equals vipId fills the views. If several entries match, the last
        // one wins. A plan name outside the four checked leaves the background and portrait as
        // they were.
        if (data.getData1() != null) {
            List<MemberShip> list = new ArrayList<>();
            for (int i = 0; i < data.getData1().size(); i++) {
                MemberShip order = data.getData1().get(i);
                if (vipId == order.getId()) {


                    if ("测试套餐".equals(order.getName())) {
                        bg.setBackgroundResource(R.drawable.bg_member_vip1);
                        ci_portrait.setBackgroundResource(R.mipmap.vip0_tx);
                    } else if ("VIP1".equals(order.getName())) {
                        bg.setBackgroundResource(R.drawable.bg_member_vip2);
                        ci_portrait.setBackgroundResource(R.mipmap.vip1_tx);
                    } else if ("VIP2".equals(order.getName())) {
                        bg.setBackgroundResource(R.drawable.bg_member_vip3);
                        ci_portrait.setBackgroundResource(R.mipmap.vip2_tx);
                    } else if ("VIP3".equals(order.getName())) {
                        bg.setBackgroundResource(R.drawable.bg_member_vip4);
                        ci_portrait.setBackgroundResource(R.mipmap.vip3_tx);
                    }

                    price.setText(order.getPrice());
                    sumje.setText(order.getPrice());
                    xuebi.setText(order.getCoins());
                    youxiaoqi.setText(order.getPrivilege_month() + "个月");
                    // The plan's type string drives the feature labels. "0" gives 全部, 三天, 转赠×,
                    // 短信×. "1" gives 所有老师, 一周, 转赠×, 短信√. "4" gives 所有老师, 两周, 转赠√, 短信√.
                    if ("0".equals(order.getType())) {
                        yuyuezhijiao.setText("全部");
                    } else {
                        yuyuezhijiao.setText("所有老师");
                    }

                    if ("0".equals(order.getType())) {
                        yuyueshijian.setText("三天");
                    } else if ("1".equals(order.getType())) {
                        yuyueshijian.setText("一周");
                    } else {
                        yuyueshijian.setText("两周");
                    }
                    if ("4".equals(order.getType())) {
                        zhuanzeng.setText("转赠学币√");
                    } else {
                        zhuanzeng.setText("转赠学币×");
                    }
                    if ("0".equals(order.getType())) {
                        shangke.setText("上课短信提醒×");
                    } else {
                        shangke.setText("上课短信提醒√");
                    }
                    danjie.setText("单节现金支付√");
                    tushuku.setText("图书库√");

                }
            }


        }
        if (data.getData() != null) {
            if (type == 2) {
                // A payment reply counts as the parameter step only when an order id is already
                // stored and the reply has no order_id. For example, {order_id:"A"} sets orderId
                // to "A" and calls payWx("A"), and the following map of appid, sign and so on
                // starts WeChat Pay.
                if (orderId != null && !orderId.isEmpty() && !data.getData().containsKey("order_id")) {//支付（二次支付）
                    Map<String, Object> res = data.getData();
                    // Every one of the seven keys must be present, because toString is called on
                    // each value.
                    wxpay(res.get("appid").toString(), res.get("partnerid").toString(), res.get("prepayid").toString(), res.get("noncestr").toString(), res.get("timestamp").toString(), res.get("package").toString(), res.get("sign").toString());
                } else {
                    orderId = (String) data.getData().get("order_id");
                    weixinSubmit(orderId);
                }
            } else if (type == 3) {
                if (orderId != null && !orderId.isEmpty() && !data.getData().containsKey("order_id")) {
                    Map<String, Object> res1 = data.getData();
                    // The signed orderInfo string from the server is passed to the Alipay SDK
                    // exactly as received.
                    zhifubaopay(res1.get("orderInfo").toString());
                } else {
                    orderId = (String) data.getData().get("order_id");
                    zhifubaoSubmit(orderId);
                }
            }
        }
    }


    /**
     * 支付宝提交
     */
    private void zhifubaoSubmit(String id) {
        try {
            YuanbaoApi.alipay(id, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo
     */
    private void zhifubaopay(final String orderInfo) {
        //创建新线程，跳转到支付页面
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user leaves the Alipay page, so it runs on its own
                // thread. Its result map is then posted to the UI thread.
                PayTask alipay = new PayTask(VipPayOrderDetailActivity.this);
                //获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                //获取结果后，调用Handler发送UI线程
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mPayResultHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * This tag is set on the result message, but handleMessage never reads what or obj.
     */
    private static final int SDK_PAY_FLAG = 5;

    private Handler mPayResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every Alipay outcome, success or not, leads here. It passes the stored orderId,
            // wrapped in a Teacher under "order", to VipOrderDetailActivity and closes this page.
            Log.d("11111", "22222222222");

            Intent intent = new Intent(getApplicationContext(), VipOrderDetailActivity.class);
            Teacher teacher = new Teacher();
            teacher.setOrder_id(orderId);
            intent.putExtra("order", teacher);
            startActivity(intent);
            finish();
        }
    };


    /**
     * 微信支付
     */
    private void wxpay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String packagestr, String sign) {
        wechatPay(appid, partnerid, prepayid, noncestr, timestamp, packagestr, sign);
    }

    /**
     * sendReq only hands the request to the WeChat app and gives no result back here. This page
     * leaves only when the fresh_user_info broadcast arrives.
     */
    protected void wechatPay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String packagestr, String sign) {
        PayReq req = new PayReq();
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, appid);
        req.appId = appid;// - 应用程序ID
        req.partnerId = partnerid;// - 商户号
        req.prepayId = prepayid;// - 预支付交易会话ID
        req.nonceStr = noncestr;// - 随机字符串
        req.timeStamp = timestamp;// - 时间戳
        req.packageValue = packagestr;// - 商家根据财付通文档填写的数据和签名
        req.sign = sign;// - 签名
        msgApi.sendReq(req);
    }


    /********广播**************/
    BroadcastReceiver mAdDownLoadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("收到了广播", "" + mAdDownLoadReceiver);
            // Throws if the broadcast has no extras, because getExtras() is dereferenced directly.
            String url = intent.getExtras().getString("resource");
            // Same hand-off as mPayResultHandler: the order id travels inside a Teacher under the key
            // "order".
            Intent intent1 = new Intent(getApplicationContext(), VipOrderDetailActivity.class);
            Teacher teacher = new Teacher();
            teacher.setOrder_id(orderId);
            intent1.putExtra("order", teacher);
            startActivity(intent1);
            finish();
        }

    };

    private LocalBroadcastManager broadcastManager;

    private void receiveAdDownload() {
        // LocalBroadcastManager delivers only intents sent inside this app's process.
        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fresh_user_info");
        broadcastManager.registerReceiver(mAdDownLoadReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to a view that has been destroyed.
        timer.cancel();
        broadcastManager.unregisterReceiver(mAdDownLoadReceiver);
    }

}
