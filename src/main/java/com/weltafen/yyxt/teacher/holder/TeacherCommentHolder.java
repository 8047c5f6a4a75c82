/*
 * Fills comment_item_list rows from Teacher items through the convert hook of
 * CourseListViewAdapter. Each row shows the student's avatar and name, the comment text, and the
 * creation time as a date.
 */
package com.weltafen.yyxt.teacher.holder;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weltafen.yyxt.AppContext;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.teacher.bean.Teacher;
import com.weltafen.yyxt.user.adpter.CourseListViewAdapter;
import com.weltafen.yyxt.user.holder.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TeacherCommentHolder extends CourseListViewAdapter<Teacher> {
    public TeacherCommentHolder(Context context, List<Teacher> datas) {
        super(context, datas, R.layout.comment_item_list);
    }

    @Override
    public void convert(ViewHolder viewHolder, Teacher comment) {
        // A null avatar URL shows the bundled weidenglu image instead of loading through Glide.
        if (null != comment.getStudent().getAvatar()) {
            Glide.with(AppContext.context()).load(comment.getStudent().getAvatar()).into((CircleImageView)viewHolder.getView(R.id.xueshengtouxiang));
        } else {
            ((CircleImageView)viewHolder.getView(R.id.xueshengtouxiang)).setImageResource(R.mipmap.weidenglu);
        }
        ((TextView)viewHolder.getView(R.id.xueshengname)).setText(comment.getStudent().getName());
        //秒级时间戳转日期
        BigDecimal bigDecimal = new BigDecimal(Double.valueOf(comment.getCreated_at()).doubleValue());
        // The date is formatted in the device's default time zone, so a time near midnight can
        // show as different days on different devices.
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        // created_at holds seconds, which are multiplied by 1000 for Date. For example,
        // "1500000000" parses as the double 1.5E9, BigDecimal prints it as "1500000000", and
        // Long.valueOf gives 1500000000000 ms.
        Date date = new Date(Long.valueOf(bigDecimal.toString()) * 1000);
        String time = simpleDate.format(date);
        ((TextView)viewHolder.getView(R.id.shijian)).setText(time);
        ((TextView)viewHolder.getView(R.id.content)).setText(comment.getContent());

    }
}
