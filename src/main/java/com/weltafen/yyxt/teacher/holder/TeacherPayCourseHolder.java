/*
 * Shows one bookable time slot in a payment list, using the pay_course_item_list layout. Start and
 * end are Unix seconds; each is turned into milliseconds for Date and formatted in the device time
 * zone, giving a date line and a "start-end" time line. Both prices are shown together after their
 * last two characters are dropped.
 */
package com.weltafen.yyxt.teacher.holder;

import android.content.Context;
import android.widget.TextView;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.teacher.bean.TeacherTime;
import com.weltafen.yyxt.user.TeacherTimeListViewAdapter;
import com.weltafen.yyxt.user.holder.ViewHolder;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TeacherPayCourseHolder extends TeacherTimeListViewAdapter<TeacherTime> {
    private Context mcontext;
        public TeacherPayCourseHolder(Context context, List<TeacherTime> mDatas) {
        super(context, mDatas, R.layout.pay_course_item_list);
        mcontext=context;
    }

    @Override
    public void convert(ViewHolder viewHolder, TeacherTime course) {
        // Seconds are read as a double, and the BigDecimal's text is parsed back into a long;
        // "1600000000" becomes 1600000000000 ms before formatting.
        BigDecimal dateSeconds =new BigDecimal(Double.valueOf(course.getStart()));
        SimpleDateFormat smt = new SimpleDateFormat("yyyy-MM-dd");
        //时间戳转日期
        String date=smt.format(new Date(Long.valueOf(dateSeconds.toString()) * 1000));

        BigDecimal startSeconds =new BigDecimal(Double.valueOf(course.getStart()));
        SimpleDateFormat startFormat = new SimpleDateFormat("HH:mm");
        String smallTime=startFormat.format(new Date(Long.valueOf(startSeconds.toString()) * 1000));

        BigDecimal endSeconds =new BigDecimal(Double.valueOf(course.getEnd()));
        SimpleDateFormat endFormat = new SimpleDateFormat("HH:mm");
        String largeTime=endFormat.format(new Date(Long.valueOf(endSeconds.toString()) * 1000));


        ((TextView) viewHolder.getView(R.id.date)).setText(date);
        ((TextView) viewHolder.getView(R.id.time)).setText(smallTime+"-"+largeTime);
        // Dropping the last two characters turns a price of "30.0" into "30"; a price shorter than
        // two characters makes substring throw.
        String price=course.getCoin_price().substring(0,course.getCoin_price().length()-2);//学币

        String rmb=course.getPrice().substring(0,course.getPrice().length()-2);//人民币

        ((TextView) viewHolder.getView(R.id.xuebi)).setText(price+"学币"+"/"+rmb+"人民币");

    }

}
