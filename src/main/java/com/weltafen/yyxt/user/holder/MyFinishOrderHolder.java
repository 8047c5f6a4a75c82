/*
 * Adapter form of the finished-order row. For each Teacher record it fills order_finish_item_list
 * with order number, order time, amount, payment method, class time and a status badge, and it
 * wires three click targets. convert recomputes everything for the row's current item and installs
 * all listeners again, so a reused row opens screens only for its present item. The class time
 * text comes from the record's course_date and hour fields.
 */
package com.weltafen.yyxt.user.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.teacher.bean.Teacher;
import com.weltafen.yyxt.user.activity.CommentActivity;
import com.weltafen.yyxt.user.activity.CourceDetailFnisihActivity;
import com.weltafen.yyxt.user.activity.FeedbackActivity;
import com.weltafen.yyxt.user.adpter.CourseListViewAdapter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyFinishOrderHolder extends CourseListViewAdapter<Teacher> {
    /**
     * Context from the constructor that starts every screen, so it must be able to launch
     * activities without FLAG_ACTIVITY_NEW_TASK, as an Activity can.
     */
    private Context mcontext;

    public MyFinishOrderHolder(Context context, List<Teacher> datas) {
        super(context, datas, R.layout.order_finish_item_list);

        mcontext = context;
    }

    @Override
    public void convert(ViewHolder holder, Teacher mConsult) {

        // Order ids such as 12345.0 print as "12345" through BigDecimal.
        BigDecimal dcm = new BigDecimal(Double.valueOf(mConsult.getOrder_id()));

        ((TextView) holder.getView(R.id.dd)).setText(dcm.toString() );
        ((TextView) holder.getView(R.id.xdsj)).setText(mConsult.getOrder().getCreated_at());
        String jineitem="";

        // Drops the last two characters and parses the rest, e.g. "3.0" gives 3. Code 0 appends
        // 学币, code 4 shows a free-trial label, and all others append 元.
        int paymentMethod= Integer.parseInt(mConsult.getOrder().getPayment_method().substring(0,mConsult.getOrder().getPayment_method().length()-2));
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
            case 4:
                jineitem="体验课免费";
                break;
            default:
                // default has no break, but it is the last case, so nothing falls through.
                jineitem=mConsult.getOrder().getMoney_amount()+"元";
        }
        ((TextView) holder.getView(R.id.je)).setText(jineitem);
        String zffs="";
        // Parses the code again to pick the payment name; an unknown code shows the name used for
        // code 1.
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
        ((TextView) holder.getView(R.id.zffs)).setText(zffs);

        BigDecimal sdcm = new BigDecimal(Double.valueOf(mConsult.getCourse().getStart()));

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String s = timeFormat.format(new Date(Long.valueOf(dcm.toString()) * 1000L)); // 返回字符串
        BigDecimal csdcm = new BigDecimal(Double.valueOf(mConsult.getCourse().getEnd()));
        String e = timeFormat.format(new Date(Long.valueOf(csdcm.toString()) * 1000L)); // 返回字符串
        String y = dateFormat.format(new Date(Long.valueOf(csdcm.toString()) * 1000L));
        ((TextView) holder.getView(R.id.sksj)).setText(mConsult.getCourse_date()+" "+mConsult.getStart_hour() + "-" + mConsult.getEnd_hour());

        // Status uses the same two-character trim, e.g. "6.0" gives 6. A string shorter than two
        // characters throws.
        int zt= Integer.parseInt(mConsult.getStatus().substring(0,mConsult.getStatus().length()-2));
        ((Button) holder.getView(R.id.pingjia)).setVisibility(View.VISIBLE);

        // Statuses 3 and 4 share one badge and 6 and 7 another; 2, 8 and unknown codes share a
        // third. Status 5 also hides the comment button, which is made visible again just before
        // this switch on every bind.
        switch (zt)
        {
            case 2:
                ((ImageView) holder.getView(R.id.ztbz)).setImageResource(R.mipmap.ywc);
                break;
            case 3:
                ((ImageView) holder.getView(R.id.ztbz)).setImageResource(R.mipmap.dpj);
                break;
            case 4:
                ((ImageView) holder.getView(R.id.ztbz)).setImageResource(R.mipmap.dpj);
                break;
            case 5:
                ((ImageView) holder.getView(R.id.ztbz)).setImageResource(R.mipmap.ypj);
                ((Button) holder.getView(R.id.pingjia)).setVisibility(View.GONE);

                break;
            case 6:

                ((ImageView) holder.getView(R.id.ztbz)).setImageResource(R.mipmap.ytk);
                break;
            case 7:
                ((ImageView) holder.getView(R.id.ztbz)).setImageResource(R.mipmap.ytk);
                break;
            case 8:
                ((ImageView) holder.getView(R.id.ztbz)).setImageResource(R.mipmap.ywc);
                break;
            default:
                ((ImageView) holder.getView(R.id.ztbz)).setImageResource(R.mipmap.ywc);
                break;
        }

        ((Button) holder.getView(R.id.tuike)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The feedback screen gets the nested course's id as course_id.
                Intent intent = new Intent(mcontext, FeedbackActivity.class);
                intent.putExtra("course_id",mConsult.getCourse().getId());
                mcontext.startActivity(intent);
            }
        });

        ((Button) holder.getView(R.id.pingjia)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment screen gets the record's own id, as a string, under reservation_id.
                Intent intent = new Intent(mcontext, CommentActivity.class);
                intent.putExtra("reservation_id",mConsult.getId().toString());
                mcontext.startActivity(intent);
            }
        });

        ((LinearLayout) holder.getView(R.id.finishorder)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the whole row opens the finished-course detail screen and passes the
                // record's own id under the key courseId. This is the same value the comment
                // screen gets as reservation_id.
                Intent intent = new Intent(mcontext, CourceDetailFnisihActivity.class);
                intent.putExtra("courseId",mConsult.getId().toString());
                mcontext.startActivity(intent);
            }
        });
    }
}
