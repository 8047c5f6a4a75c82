/*
 * Shows one order's details and lets the user pay for it, cancel it or open their courses.
 * initData hides the title bar and asks YuanbaoApi for the order whose id comes from the "order"
 * intent extra. setData takes a Result holding a map with "order" and "course" entries, re-parses
 * them through Gson into Order, Course and Teacher objects, fills the teacher, time, number,
 * payment and amount views, and picks which buttons show from the paid and valid flags. The cancel
 * and pay handlers send orderId, which setData sets only in the branch that makes those two
 * buttons visible.
 */
package com.weltafen.yyxt.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseDetailActivity;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.teacher.bean.Teacher;
import com.weltafen.yyxt.user.activity.MyCourceActivity;
import com.weltafen.yyxt.user.bean.Course;
import com.weltafen.yyxt.user.bean.Order;
import com.weltafen.yyxt.widget.GsonUtils;
import com.weltafen.yyxt.widget.SimplexToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends BaseDetailActivity<Map> {

    private String orderId;
    private int is_flag;
    private String coin_price;
    private String price;

    @BindView(R.id.mycource)
    Button mycource;
    @BindView(R.id.quxiao)
    Button quxiao;
    @BindView(R.id.zhifu)
    Button zhifu;
    @BindView(R.id.wuxiao)
    TextView wuxiao;

    private int id;
    @BindView(R.id.teacher_head)
    CircleImageView teacherHead;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.shijian)
    TextView shijian;
    @BindView(R.id.riqi)
    TextView riqi;
    @BindView(R.id.dingdanhao)
    TextView orderno;
    @BindView(R.id.ordershijian)
    TextView ordershijian;
    @BindView(R.id.fangshi)
    TextView fangshi;
    @BindView(R.id.jine)
    TextView jine;
    @BindView(R.id.zhuangtai)
    TextView zhuangtai;

    private Teacher teacher;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_detail;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void initData() {
        super.initData();
        mTitleBar.setVisibility(View.GONE);
        initTeacherDetail();
    }

    public void initTeacherDetail()  {
        try {
            Teacher order = (Teacher) getIntent().getSerializableExtra("order");
            // The id is read as a double and written through BigDecimal, so "12345.0" is sent as
            // "12345"; a missing extra or an unparseable id ends in the catch, which shows a
            // toast.
            YuanbaoApi.getOrderDetail(new BigDecimal(Double.valueOf(order.getOrder_id())).toString(), mHandler);
        }catch (Exception e){
            SimplexToast.show(getApplicationContext(),"读取数据失败！");
            e.printStackTrace();
        }
    }

    @OnClick(R.id.mycource)
    void mycourse() {
        Intent intent = new Intent(this, MyCourceActivity.class);
        startActivityForResult(intent, 11);
    }

    @OnClick(R.id.quxiao)
    void quxiao() {
        // The positive button sends deleteOrder with orderId; the negative one does nothing, and
        // the dialog closes on either button.
        new AlertDialog.Builder(this).setTitle("取消订单").setMessage("您确认要取消订单？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            YuanbaoApi.deleteOrder(orderId, mHandler);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }).setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        }).show();
    }

    @OnClick(R.id.zhifu)
    void zhifu() {
        try{
            YuanbaoApi.payCoin(orderId, mHandler);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the Map type argument, which a plain class
        // literal would lose.
        return new TypeToken<Result<Map>>() {
        }.getType();
    }

    @Override
    protected void setData(Result<Map> data) {
        Log.d("qqqq", "aaaaaaa");
        // With no data only the server's message is shown and the views keep their current
        // contents.
        if (data.getData() == null) {
            SimplexToast.show(getApplicationContext(), data.getMsg());
            return;
        }
        Gson gson = new GsonBuilder().create();

        Type type = new TypeToken<Order>() {
        }.getType();

        // The map value is turned back into JSON and parsed again so the untyped map becomes a
        // typed Order; Course and Teacher below are built the same way.
        Order role = GsonUtils.fromJson(gson.toJson(data.getData().get("order")), type);

        // Expects at least one course; only the first course's teacher and times are shown.
        List<Map> course = (List) data.getData().get("course");

        Type courseType = new TypeToken<Course>() {
        }.getType();

        Course firstCourse = GsonUtils.fromJson(gson.toJson(course.get(0)), courseType);
        Map map = course.get(0);
        //teacher资料赋值
        Type teacherType = new TypeToken<Teacher>() {
        }.getType();
        Teacher courseTeacher = GsonUtils.fromJson(gson.toJson(map.get("teacher")), teacherType);

        Glide.with(this.getApplicationContext()).load(courseTeacher.getAvatar()).into(teacherHead);
        name.setText(courseTeacher.getName());

        // start and end are seconds; going through Double and BigDecimal turns a value such as
        // 1.5E9 into "1500000000", which Long.valueOf can read, and multiplying by 1000 gives
        // milliseconds for Date.
        BigDecimal time = new BigDecimal(Double.valueOf(map.get("start").toString()));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat startFormatter = new SimpleDateFormat("HH:mm");
        String startText = startFormatter.format(new Date(Long.valueOf(time.toString())*1000));

        BigDecimal endTime = new BigDecimal(Double.valueOf(map.get("end").toString()));
        SimpleDateFormat endFormatter = new SimpleDateFormat("HH:mm");
        String endText = endFormatter.format(new Date(Long.valueOf(endTime.toString())*1000));

        // The date line uses only the start time.
        String dateText = formatter.format(new Date(Long.valueOf(time.toString())*1000));

        shijian.setText(startText + "-" + endText);
        riqi.setText(dateText);

        // The order number is written the same whole-number way, and this string also becomes
        // orderId below.
        BigDecimal bigDecimal = new BigDecimal(Double.valueOf(role.getOrder_id()));
        orderno.setText(bigDecimal.toString());

        ordershijian.setText(role.getCreated_at());

        fangshi.setText(role.getPayment_method());
        jine.setText(role.getPrice().getCoin_price() + "学币/" + role.getPrice().getPrice() + "元");

        // is_paid arrives as text such as "1.0"; dropping its last two characters leaves "1". 0
        // gives a red label, 1 a green one and any other value a different red label.
        if (Integer.parseInt(role.getIs_paid().substring(0, role.getIs_paid().length()-2)) == 0) {
            zhuangtai.setText("等待支付");
            zhuangtai.setTextColor(Color.RED);
        } else if (1 == Integer.parseInt(role.getIs_paid().substring(0, role.getIs_paid().length()-2))) {
            zhuangtai.setText("已支付");
            zhuangtai.setTextColor(Color.GREEN);
        } else {
            zhuangtai.setText("未支付");
            zhuangtai.setTextColor(Color.RED);
        }

        // An invalid order shows only the wuxiao text; otherwise a paid order (checked via
        // is_paid) shows the course button, and an unpaid one shows cancel and pay.
        if (Integer.parseInt(role.getIs_valid().substring(0, role.getIs_valid().length()-2))  == 0) {
            mycource.setVisibility(View.GONE);
            quxiao.setVisibility(View.GONE);
            zhifu.setVisibility(View.GONE);
            wuxiao.setVisibility(View.VISIBLE);
        } else if (1 == Integer.parseInt(role.getIs_paid().substring(0, role.getIs_paid().length()-2))) {
            mycource.setVisibility(View.VISIBLE);
            quxiao.setVisibility(View.GONE);
            zhifu.setVisibility(View.GONE);
            wuxiao.setVisibility(View.GONE);

        } else {
            // Both currency branches show the same buttons and set orderId; they differ only in
            // is_flag, 0 for "COIN" and 1 for anything else.
            if("COIN".equals(role.getCurrency())){
                mycource.setVisibility(View.GONE);
                quxiao.setVisibility(View.VISIBLE);
                zhifu.setVisibility(View.VISIBLE);
                wuxiao.setVisibility(View.GONE);
                orderId = bigDecimal.toString();
                is_flag =0;
            }else{
                is_flag =1;
                mycource.setVisibility(View.GONE);
                quxiao.setVisibility(View.VISIBLE);
                zhifu.setVisibility(View.VISIBLE);
                wuxiao.setVisibility(View.GONE);
                orderId = bigDecimal.toString();
            }
        }
    }

    @OnClick(R.id.back)
    void onback() {
        finish();
    }

    @OnClick(R.id.wenziback)
    void wenziback() {
        finish();
    }

    @Override
    protected int getTitleRes() {
        return R.string.order_detail;
    }
}
