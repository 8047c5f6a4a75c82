/*
 * Binds one Teacher to a row: avatar, display name, score shown as one to five icons, a horizontal
 * strip of labels, and a booking button. Rows are reused, so every bind resets the icon visibility
 * and either replaces or removes the label adapter. The button opens TeacherDetailActivity for
 * whichever teacher the row holds at click time.
 */
package com.weltafen.yyxt.teacher.holder;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.weltafen.yyxt.AppContext;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseHolder;
import com.weltafen.yyxt.teacher.HorizontalListView;
import com.weltafen.yyxt.teacher.activity.TeacherDetailActivity;
import com.weltafen.yyxt.teacher.adpter.TeacherHorizontalListViewAdapter;
import com.weltafen.yyxt.teacher.bean.Teacher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 老师信息绑定holder
 */
public class ReTeacherHolder extends BaseHolder<Teacher> {

    @BindView(R.id.ci_teacher_head)
    RoundedImageView iv_face;//头像
    @BindView(R.id.tv_nick)
    TextView tv_name;//老师名称
    @BindView(R.id.iv_first)
    ImageView first;//评分增量
    @BindView(R.id.iv_second)
    ImageView second;//评分增量1
    @BindView(R.id.iv_third)
    ImageView third;//评分增量2
    @BindView(R.id.iv_fourth)
    ImageView four;//评分增量3
    @BindView(R.id.iv_five)
    ImageView five;//评分增量4
    @BindView(R.id.horizon_listview)
    HorizontalListView hListView;//标签组listview
    /**
     * A new adapter is built on each bind that has labels.
     */
    TeacherHorizontalListViewAdapter  hListViewAdapter;//lable适配器
    @BindView(R.id.yuyue)
    Button yuyue;//预约按钮

    /**
     * Kept in a field so the click listener reads the teacher bound most recently, not the one
     * captured at its creation.
     */
    private Teacher mConsult;
    private Context context;




    public ReTeacherHolder(View itemView) {//获取VIEW上下文
        super(itemView);
        // The item view's context is used both to build the label adapter and to start the detail
        // activity.
        this.context = itemView.getContext();
    }
    @Override
    protected void bindItem(Teacher mConsult) {//绑定数据
        this.mConsult = mConsult;
        // Four-slot default, replaced when labels are present.
        String[] lableStr= new String[4];
        //设置头像
        if(null!=this.mConsult.getTeacher().getAvatar()){
            // A null avatar falls back to the bundled placeholder image.
            Glide.with(AppContext.context()).load(this.mConsult.getTeacher().getAvatar()).into(iv_face);
        }else {
            Glide.with(AppContext.context()).load(R.mipmap.laoshi_touxiang).into(iv_face);
        }
        //设置老师名称
        if(null==this.mConsult.getTeacher().getReal_name() || this.mConsult.getTeacher().getReal_name().isEmpty()){
            // A real name that is null or empty falls back to the item's own name.
            tv_name.setText(mConsult.getName());
        }else {
            tv_name.setText(mConsult.getTeacher().getReal_name());
        }

        //设置评分图标数
        String score = mConsult.getTeacher().getScore().toString().substring(0, mConsult.getTeacher().getScore().toString().length()-2);
        // The score text loses its last two characters before parsing, e.g. "4.0" becomes "4".
        // All five are shown again first, as the row may be reused. Scores 1 to 4 then hide the
        // icons above that count; any other value hides none.
        second.setVisibility(View.VISIBLE);
        third.setVisibility(View.VISIBLE);
        four.setVisibility(View.VISIBLE);
        five.setVisibility(View.VISIBLE);
        if(1==Integer.parseInt(score)){
            second.setVisibility(View.GONE);
            third.setVisibility(View.GONE);
            four.setVisibility(View.GONE);
            five.setVisibility(View.GONE);
        }else if(2==Integer.parseInt(score)){
            third.setVisibility(View.GONE);
            four.setVisibility(View.GONE);
            five.setVisibility(View.GONE);
        }else if(3==Integer.parseInt(score)){
            four.setVisibility(View.GONE);
            five.setVisibility(View.GONE);
        }else if(4==Integer.parseInt(score)){
            five.setVisibility(View.GONE);
        }
        //设置标签
        if(null!=mConsult.getTeacher().getLabels() && !mConsult.getTeacher().getLabels().equals("[]")){
            // Parses the label text by hand: "[\"math\",\"art\"]" loses its brackets, then its
            // quotes, and becomes "math,art", which splits into {"math","art"}.
            lableStr=mConsult.getTeacher().getLabels().substring(1,mConsult.getTeacher().getLabels().length()-1).replace("\"","").split(",");
            // Logs only the first parsed label.
            Log.d("labels", lableStr[0]);
        }

        //标签数据
        List<Map<String,String>> data =new ArrayList<>();
        int length = lableStr.length;

        // This is the same test as above, so the loop never reads the four-slot default. With no
        // labels, the list's adapter is removed, so a reused row drops the previous labels.
        if(null!=mConsult.getTeacher().getLabels() && !mConsult.getTeacher().getLabels().equals("[]")) {//数组转list
            for (int i = 0; i < length; i++) {
                Map<String, String> map = new HashMap<>();
                map.put("ItemTextView", lableStr[i]);
                data.add(map);
            }

            SimpleAdapter sa = new SimpleAdapter(AppContext.context(), data, R.layout.teacher_lable_item,
                    new String[]{"ItemTextView"}, new int[]{R.id.bt_lable});
            // The strip gets a TeacherHorizontalListViewAdapter over the parsed labels, one chip
            // each.
            hListViewAdapter = new TeacherHorizontalListViewAdapter(context, lableStr);
            hListView.setAdapter(hListViewAdapter);
        } else {
            // Clearing the adapter keeps a reused row from showing the previous teacher's labels.
            hListView.setAdapter(null);
        }
        // The listener is set again on every bind, replacing the one from the row's previous use.
        yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,TeacherDetailActivity.class);
                // Same "<id>.0" form as ReTeacherFragment, e.g. an id printing as 7 becomes "7.0".
                intent.putExtra("teacherId",ReTeacherHolder.this.mConsult.getTeacher_id().toString()+".0");
                context.startActivity(intent);
            }
        });

    }

}
