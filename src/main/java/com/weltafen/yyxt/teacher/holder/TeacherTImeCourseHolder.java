/*
 * Shows one teacher time slot in a selectable list, using the teacher_time_course_list layout.
 * Start and end are Unix seconds, each formatted as HH:mm in the device time zone, and the coin
 * and money prices go into two separate text views after their last two characters are cut off.
 * The isSelected flag of the slot picks one of two complete color schemes. Both branches set the
 * same views, so a row that the list recycles never keeps the colors of the slot it showed before.
 */
package com.weltafen.yyxt.teacher.holder;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.teacher.bean.TeacherTime;
import com.weltafen.yyxt.user.TeacherTimeListViewAdapter;
import com.weltafen.yyxt.user.holder.ViewHolder;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TeacherTImeCourseHolder extends TeacherTimeListViewAdapter<TeacherTime> {
    private Context mcontext;
    public TeacherTImeCourseHolder(Context context, List<TeacherTime> mDatas) {
        super(context, mDatas, R.layout.teacher_time_course_list);
        mcontext=context;
    }

    @Override
    public void convert(ViewHolder viewHolder, TeacherTime course) {
        // Seconds become milliseconds for Date, so a start of "1600003600" is formatted from
        // 1600003600000 ms.
        BigDecimal startSeconds =new BigDecimal(Double.valueOf(course.getStart()));
        SimpleDateFormat startFormat = new SimpleDateFormat("HH:mm");
        String start=startFormat.format(new Date(Long.valueOf(startSeconds.toString()) * 1000));

        BigDecimal endSeconds =new BigDecimal(Double.valueOf(course.getEnd()));
        SimpleDateFormat endFormat = new SimpleDateFormat("HH:mm");
        String end=endFormat.format(new Date(Long.valueOf(endSeconds.toString()) * 1000));

        ((TextView) viewHolder.getView(R.id.start)).setText(start);
        ((TextView) viewHolder.getView(R.id.end)).setText(end);
        // Like the money price below, this keeps all but the last two characters, so "25.0" shows
        // as "25".
        String price=course.getCoin_price().substring(0,course.getCoin_price().length()-2);//学币

        String rmb=course.getPrice().substring(0,course.getPrice().length()-2);//人民币

        ((TextView) viewHolder.getView(R.id.xuebi)).setText(price+"学币");
        ((TextView) viewHolder.getView(R.id.renminbi)).setText(rmb+"人民币");
        // A selected slot gets white divider lines and white text on the bg_course_item
        // background.
        if(course.isSelected()){
            viewHolder.getView(R.id.dygx).setBackgroundResource(R.color.white);
            ((TextView) viewHolder.getView(R.id.fz)).setTextColor(mcontext.getResources().getColor(R.color.white));
            viewHolder.getView(R.id.degx).setBackgroundResource(R.color.white);
            viewHolder.getView(R.id.dsgx).setBackgroundResource(R.color.white);
            ((TextView) viewHolder.getView(R.id.xuebi)).setTextColor(mcontext.getResources().getColor(R.color.white));
            ((TextView) viewHolder.getView(R.id.renminbi)).setTextColor(mcontext.getResources().getColor(R.color.white));
            ((TextView) viewHolder.getView(R.id.start)).setTextColor(mcontext.getResources().getColor(R.color.white));
            ((TextView) viewHolder.getView(R.id.end)).setTextColor(mcontext.getResources().getColor(R.color.white));
            ((LinearLayout)viewHolder.getView(R.id.lay_login_container)).setBackgroundResource(R.drawable.bg_course_item);
        }else {
            // An unselected slot uses the teacher_list_line color for dividers, the course_yuyue
            // color for text and the bg_input_bank background, undoing any selected styling left
            // on a reused row.
            viewHolder.getView(R.id.dygx).setBackgroundResource(R.color.teacher_list_line);
            ((TextView) viewHolder.getView(R.id.fz)).setTextColor(mcontext.getResources().getColor(R.color.course_yuyue));
            viewHolder.getView(R.id.degx).setBackgroundResource(R.color.teacher_list_line);
            viewHolder.getView(R.id.dsgx).setBackgroundResource(R.color.teacher_list_line);
            ((TextView) viewHolder.getView(R.id.xuebi)).setTextColor(mcontext.getResources().getColor(R.color.course_yuyue));
            ((TextView) viewHolder.getView(R.id.renminbi)).setTextColor(mcontext.getResources().getColor(R.color.course_yuyue));
            ((TextView) viewHolder.getView(R.id.start)).setTextColor(mcontext.getResources().getColor(R.color.course_yuyue));
            ((TextView) viewHolder.getView(R.id.end)).setTextColor(mcontext.getResources().getColor(R.color.course_yuyue));
            ((LinearLayout)viewHolder.getView(R.id.lay_login_container)).setBackgroundResource(R.drawable.bg_input_bank);
        }
    }

}
