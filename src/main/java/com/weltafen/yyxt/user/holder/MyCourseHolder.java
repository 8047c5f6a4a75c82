/*
 * List adapter for the user's booked courses that fills each course_item_list row from a MyCourse.
 * It shows the stored date and hour range plus the teacher's avatar, name and gender. The base
 * adapter calls convert once per row with a holder that finds views by id. A gender of 0 shows 女,
 * and any other value shows 男.
 */
package com.weltafen.yyxt.user.holder;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shehuan.niv.NiceImageView;
import com.weltafen.yyxt.AppContext;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.user.adpter.CourseListViewAdapter;
import com.weltafen.yyxt.user.bean.MyCourse;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyCourseHolder extends CourseListViewAdapter<MyCourse> {

    public MyCourseHolder(Context context, List<MyCourse> datas) {
        super(context, datas, R.layout.course_item_list);
    }

    @Override
    public void convert(ViewHolder holder, MyCourse bean) {
        // Start and end arrive as seconds and are scaled by 1000 to milliseconds. Long.valueOf
        // needs whole numbers, so a fractional value throws.
        BigDecimal sbg = new BigDecimal(Double.valueOf(bean.getCourse().getStart()));
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String s = timeFormat.format(new Date(Long.valueOf(sbg.toString()) * 1000L)); // 返回字符串


        BigDecimal sed = new BigDecimal(Double.valueOf(bean.getCourse().getEnd()));
        String e = timeFormat.format(new Date(Long.valueOf(sed.toString()) * 1000L)); // 返回字符串
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String t = dateFormat.format(new Date(Long.valueOf(sed.toString()) * 1000L));

        //日期
        ((TextView) holder.getView(R.id.date)).setText(bean.getCourse_date());
        ((TextView) holder.getView(R.id.time)).setText(bean.getStart_hour() + "-" + bean.getEnd_hour());


        // Glide gets the application context here, so the load follows the application's lifecycle
        // rather than a screen's.
        Glide.with(AppContext.context()).load(bean.getTeacher().getAvatar()).into((NiceImageView) holder.getView(R.id.logo));
        ((TextView) holder.getView(R.id.name)).setText(bean.getTeacher().getName());
        //老师的性别
        if(bean.getTeacher().getGender()==0){
            ((TextView) holder.getView(R.id.sex)).setText("女");
        }else{
            ((TextView) holder.getView(R.id.sex)).setText("男");
        }

    }
}
