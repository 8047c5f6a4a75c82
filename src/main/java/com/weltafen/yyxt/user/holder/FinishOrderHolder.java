/*
 * Shows one finished order from a Teacher record: order number, order time, amount with its unit,
 * payment method, class time and a status badge. Two buttons open the feedback and comment
 * screens. bindItem does all the work in one pass, parsing numeric strings from the record. It
 * stores the item in mConsult, so the listeners it installs act on the item now bound. The paired
 * binding class fills the view fields and also hooks the pingjia button to pingjia().
 */
package com.weltafen.yyxt.user.holder;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseHolder;
import com.weltafen.yyxt.teacher.bean.Teacher;
import com.weltafen.yyxt.user.activity.CommentActivity;
import com.weltafen.yyxt.user.activity.FeedbackActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FinishOrderHolder extends BaseHolder<Teacher> {

    @BindView(R.id.dd)
    TextView orderno;
    @BindView(R.id.xdsj)
    TextView shijian;
    @BindView(R.id.je)
    TextView jine;
    @BindView(R.id.zffs)
    TextView payType;
    @BindView(R.id.sksj)
    TextView sksj;
    @BindView(R.id.ztbz)
    ImageView ztbz;
    @BindView(R.id.tuike)
    Button tuike;
    @BindView(R.id.pingjia)
    Button pingjia;
    /**
     * Context of the inflated row, used to start the feedback and comment activities.
     */
    private Context context;


    private Teacher mConsult;
    public FinishOrderHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();
    }

    @Override
    protected void bindItem(Teacher item) {
        mConsult = item;
        // Going through Double and BigDecimal turns a value such as 12345.0 into the text "12345",
        // with no fraction or exponent.
        BigDecimal dcm = new BigDecimal(Double.valueOf(mConsult.getOrder_id()));
        orderno.setText(dcm.toString());
        shijian.setText(mConsult.getOrder().getCreated_at());
        String jineitem="";
        // Drops the last two characters of the payment text before parsing, e.g. "2.0" becomes
        // "2". A string shorter than two characters, or non-digits, throws here.
        int paymentMethod=Integer.parseInt(mConsult.getOrder().getPayment_method().substring(0,mConsult.getOrder().getPayment_method().length()-2));
        switch (paymentMethod)
        {
            case 0:
                jineitem=mConsult.getOrder().getMoney_amount()+"学币";
                break;
            case 1:
                jineitem=mConsult.getOrder().getMoney_amount()+"元";
                break;
            case 2:
                jineitem=mConsult.getOrder().getMoney_amount()+"元";
                break;
            case 3:
                jineitem=mConsult.getOrder().getMoney_amount()+"元";
                break;
            // Code 4 shows a free-trial label instead of an amount; codes 1 to 3 and unknown codes
            // all append 元.
            case 4:
                jineitem="体验课免费";
                break;
            default:
                jineitem=mConsult.getOrder().getMoney_amount()+"元";
                break;
        }
        jine.setText(jineitem);

        String zffs="";
        // Parses the same code again to pick the payment name; unknown codes show the name used
        // for code 1.
        switch (Integer.parseInt(mConsult.getOrder().getPayment_method().substring(0,mConsult.getOrder().getPayment_method().length()-2)))
        {
            case 0:
                zffs="学币";
                break;
            case 1:
                zffs="支付宝";
                break;
            case 2:
                zffs="微信";
                break;
            case 3:
                zffs="PAYPAL";
                break;
            case 4:
                zffs="体验课免费";
                break;
            default:
                zffs="支付宝";
                break;
        }
        payType.setText(zffs);
        BigDecimal sdcm = new BigDecimal(Double.valueOf(mConsult.getCourse().getStart()));
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Start and end are seconds since the epoch, and multiplying by 1000 gives milliseconds.
        // Long.valueOf needs the BigDecimal text to be a whole number, so a fractional value
        // throws. Formatting uses the device's default time zone.
        String s = timeFormat.format(new Date(Long.valueOf(sdcm.toString()) * 1000L)); // 返回字符串
        BigDecimal csdcm = new BigDecimal(Double.valueOf(mConsult.getCourse().getEnd()));
        String e = timeFormat.format(new Date(Long.valueOf(csdcm.toString()) * 1000L)); // 返回字符串

        // The date part comes from the end time, giving text shaped like "yyyy-MM-dd HH:mm-HH:mm".
        String y = dateFormat.format(new Date(Long.valueOf(csdcm.toString()) * 1000L));
        sksj.setText(y+" "+s+"-"+e);
        // Status uses the same two-character trim, e.g. "5.0" gives 5.
        int zt= Integer.parseInt(mConsult.getStatus().substring(0,mConsult.getStatus().length()-2));
        // Made visible again on every bind because an earlier bind with status 5 may have hidden
        // it.
        pingjia.setVisibility(View.VISIBLE);
        switch (zt)
        {
            case 2:
                ztbz.setImageResource(R.mipmap.ywc);
                break;
            case 3:
                ztbz.setImageResource(R.mipmap.dpj);
                break;
            case 4:
                ztbz.setImageResource(R.mipmap.dpj);
                break;
            // Status 5 is the only case that hides the comment button.
            case 5:
                ztbz.setImageResource(R.mipmap.ypj);
                pingjia.setVisibility(View.GONE);
                break;
            case 6:
                ztbz.setImageResource(R.mipmap.ytk);
                break;
            case 7:
                ztbz.setImageResource(R.mipmap.ytk);
                break;
            case 8:
                ztbz.setImageResource(R.mipmap.ywc);
                break;
            default:
                ztbz.setImageResource(R.mipmap.ywc);
                break;
        }

        // Listeners are set again on each bind so they use the current mConsult.
        tuike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(context, FeedbackActivity.class);
                intent.putExtra("course_id",mConsult.getCourse().getId());
                context.startActivity(intent);
            }
        });

        // A view holds one click listener, so this replaces any listener set on pingjia before,
        // including the binding class's call to pingjia().
        pingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommentActivity.class);
                // The record's own id, as a string, goes out as reservation_id.
                intent.putExtra("reservation_id",mConsult.getId().toString());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Target of the binding class's click handler on pingjia; it only writes a log line.
     */
    @OnClick(R.id.pingjia)
    void pingjia() {
        Log.d("1111","22222");
    }

}
