/*
 * Lets the user book and pay, with coins, for the time slots passed in the bundle, and shows the
 * teacher's avatar, name and sex from intent extras above the slot list and a coin total. The
 * first 确认支付 tap sends one reservations request through mHandler. setData then reads order_id from
 * that reply and at once sends payCoin through the same handler. The paying flag tells setData
 * which of the two replies it is handling. Once orderId is set, later taps skip booking and only
 * pay. A successful payment updates the cached coin balance, opens PaySuccessActivity and finishes
 * with RESULT_OK.
 */
package com.weltafen.yyxt.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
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
import com.weltafen.yyxt.teacher.bean.TeacherTime;
import com.weltafen.yyxt.teacher.holder.TeacherPayCourseHolder;
import com.weltafen.yyxt.user.AccountHelper;
import com.weltafen.yyxt.user.activity.PaySuccessActivity;
import com.weltafen.yyxt.user.bean.User;
import com.weltafen.yyxt.util.RefreshToken;
import com.weltafen.yyxt.widget.SimplexToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 确认订单: the slots chosen in TimeActivity ("courseList"), booked in one reservations call
 * (teacher_id, course_id = the slot ids joined by commas) whose reply carries "order_id", then paid
 * with coins (payCoin). A refusal (msg not "ok", e.g. too few coins) is shown as its msg; a later
 * 确认支付 pays the same order again instead of booking twice.
 */
public class OrderPayActivity extends BaseDetailActivity<Map> {
    @BindView(R.id.touxiang)
    CircleImageView touxiang;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.lv_course)
    ListView listView;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Replaced by the bundle's "courseList" only when that value is a List; initBundle returns
     * false when it ends up empty.
     */
    private List<TeacherTime> courseList = new ArrayList<>();
    private int teacherId;
    /**
     * Fallback price per slot, from the "coin_price" extra, used only when a slot's own price text
     * cannot be parsed.
     */
    private int coinPrice;
    /**
     * Shown in the total line, and subtracted from the cached balance when the payment reply
     * carries no "coins".
     */
    private int totalCoins;
    /** Set by the reservations reply; from then on 确认支付 only pays. */
    private String orderId;
    /**
     * True while a payCoin request is out, so that setData reads the next reply as a payment
     * rather than a booking.
     */
    private boolean paying;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected Type getType() {
        return new TypeToken<Result<Map>>() {
        }.getType();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean initBundle(Bundle bundle) {
        super.initBundle(bundle);
        Object list = bundle.getSerializable("courseList");
        if (list instanceof List) {
            courseList = (List<TeacherTime>) list;
        }
        teacherId = bundle.getInt("teacherId", 0);
        coinPrice = bundle.getInt("coin_price", 0);
        // A false result marks the bundle as unusable when no slots arrived.
        return !courseList.isEmpty();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitleBar.setVisibility(View.GONE);
        String tx = getIntent().getStringExtra("touxiang");
        // A missing or empty avatar URL falls back to the bundled default picture.
        if (tx != null && !tx.isEmpty()) {
            Glide.with(getApplicationContext()).load(tx).into(touxiang);
        } else {
            Glide.with(getApplicationContext()).load(R.mipmap.laoshi_touxiang).into(touxiang);
        }
        nick.setText(getIntent().getStringExtra("nick"));
        sex.setText(getIntent().getStringExtra("sex"));
        listView.setAdapter(new TeacherPayCourseHolder(this, courseList));
        // Each slot carries its coin price ("30.0"); the extra is the fallback.
        totalCoins = 0;
        // Each price text is parsed as a double and truncated, so "30.0" adds 30 and "29.9" adds
        // 29. A null price throws NullPointerException and bad text throws NumberFormatException;
        // both are RuntimeExceptions and add coinPrice instead.
        for (TeacherTime t : courseList) {
            try {
                totalCoins += (int) Double.parseDouble(t.getCoin_price());
            } catch (RuntimeException e) {
                totalCoins += coinPrice;
            }
        }
        // For example, three slots at "30.0" show 共3节课程，合计90学币.
        total.setText("共" + courseList.size() + "节课程，合计" + totalCoins + "学币");
    }

    @OnClick(R.id.submit)
    void submit() {
        // A null token means not logged in, and nothing is sent.
        if (AccountHelper.getUser().getToken() == null) {
            SimplexToast.show(getApplicationContext(), "请先登录");
            return;
        }
        // Disabled so a second tap cannot send a second request while one is out. setData, or the
        // catch below, enables it again.
        submit.setEnabled(false);
        try {
            if (orderId == null) {
                RefreshToken.token();
                // Slot ids are joined with commas, each passed through plain, so ids 12.0 and 13.0
                // give "12,13".
                StringBuilder ids = new StringBuilder();
                for (TeacherTime t : courseList) {
                    if (ids.length() > 0) {
                        ids.append(',');
                    }
                    ids.append(plain(t.getId()));
                }
                Params params = new Params();
                params.put("teacher_id", teacherId);
                params.put("course_id", ids.toString());
                YuanbaoApi.reservations(params, mHandler);
            } else {
                // A previous booking succeeded but its payment failed or was refused, so only the
                // payment is retried and no second booking is made.
                pay();
            }
        } catch (Exception e) {
            submit.setEnabled(true);
            SimplexToast.show(getApplicationContext(), "网络错误");
            e.printStackTrace();
        }
    }

    private void pay() throws Exception {
        // Set before the request goes out, so the reply is handled as a payment.
        paying = true;
        YuanbaoApi.payCoin(orderId, mHandler);
    }

    /** Number text or a JSON number as a plain integer text: "12.0" and 12.0 give "12". */
    private static String plain(Object o) {
        try {
            // stripTrailingZeros turns "12.0" into 12, and toPlainString keeps "100.0" as "100"
            // rather than the exponent form 1E+2.
            return new BigDecimal(String.valueOf(o)).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            // Non-numeric text is returned unchanged, and null becomes "null".
            return String.valueOf(o);
        }
    }

    @Override
    protected void setData(Result<Map> result) {
        // Re-enabled on every reply so the user can try again after a refusal.
        submit.setEnabled(true);
        // The flag is read and cleared first, so every branch below leaves it false unless pay()
        // sets it again.
        boolean wasPaying = paying;
        paying = false;
        // Any msg other than "ok" is shown for both kinds of reply. orderId keeps its value, so
        // after a refused payment the next tap only pays.
        if (!"ok".equals(result.getMsg())) {
            SimplexToast.show(getApplicationContext(), result.getMsg() != null ? result.getMsg() : "支付失败");
            return;
        }
        Map data = result.getData();
        if (!wasPaying) {
            // A booking reply without order_id leaves orderId null, so the next tap books again.
            if (data == null || data.get("order_id") == null) {
                SimplexToast.show(getApplicationContext(), "预约失败");
                return;
            }
            // order_id may arrive as a JSON number such as 12.0 and is sent to payCoin as "12".
            orderId = plain(data.get("order_id"));
            try {
                pay();
                submit.setEnabled(false);
            } catch (Exception e) {
                // pay() had set the flag before its request threw. No payment reply will come, so
                // it is cleared, and the button stays enabled for a retry.
                paying = false;
                SimplexToast.show(getApplicationContext(), "网络错误");
                e.printStackTrace();
            }
            return;
        }
        // Paid: keep the cached balance in step (the server's if it sends one).
        User user = AccountHelper.getUser();
        // A server "coins" value such as 70.0 is truncated to 70. Otherwise the cached balance
        // drops by totalCoins and is floored at 0, so 50 − 90 gives 0.
        if (data != null && data.get("coins") != null) {
            user.setCoins((int) Double.parseDouble(data.get("coins").toString()));
        } else {
            user.setCoins(Math.max(0, user.getCoins() - totalCoins));
        }
        AccountHelper.updateUserCache(user);
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("teacherId", teacherId);
        startActivity(intent);
        // Tells a caller that started this screen for a result that payment went through.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.back)
    void onback() {
        finish();
    }

    @OnClick(R.id.tx_back)
    void wenziback() {
        finish();
    }
}
