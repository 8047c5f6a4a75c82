/*
 * Fills one teacher row of a list from a Teacher record: it loads the avatar with Glide, shows a
 * name, sets a one-to-five star rating, turns the labels text into entries of a horizontal list,
 * and wires the booking button. The view fields are assigned by TeacherHolder_ViewBinding before
 * bindItem runs, and bindItem stores the record in mConsult so the click listener reads the
 * teacher bound most recently. The context taken from the row view is used both for the labels
 * adapter and for starting TeacherDetailActivity.
 */
package com.weltafen.yyxt.teacher.holder;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class TeacherHolder extends BaseHolder<Teacher> {

    @BindView(R.id.horizon_listview)
    HorizontalListView hListView;

    TeacherHorizontalListViewAdapter hListViewAdapter;

    @BindView(R.id.ci_teacher_head)
    RoundedImageView iv_face;

    @BindView(R.id.tv_nick)
    TextView tv_name;

    @BindView(R.id.iv_first)
    ImageView first;
    @BindView(R.id.iv_second)
    ImageView second;
    @BindView(R.id.iv_third)
    ImageView third;
    @BindView(R.id.iv_fourth)
    ImageView four;
    @BindView(R.id.iv_five)
    ImageView five;
    @BindView(R.id.yuyue)
    Button yuyue;

    private Teacher mConsult;
    private Context context;
    public TeacherHolder(View view) {
        super(view);
        // Kept from the row view because the labels adapter and the detail-screen Intent both need
        // a Context.
        context = view.getContext();
    }

    @Override
    protected void bindItem(Teacher data) {
        mConsult = data;

        // Stays empty when the teacher has no labels, so the adapter then gets no entries.
        String[] lstData = new String[0];

        // 图片
        if (mConsult.getAvatar() != null){
            // Any non-null avatar, even an empty one, is passed to Glide; only null falls back to
            // the bundled placeholder image.
            Glide.with(AppContext.context()).load(mConsult.getAvatar()).into(iv_face);
        } else{
            Glide.with(AppContext.context()).load(R.mipmap.laoshi_touxiang).into(iv_face);
        }
        //名字
              if (mConsult.getReal_name()!=null&&!mConsult.getReal_name().isEmpty()) {
                  // The real name wins only when it is non-null and non-empty, otherwise the plain
                  // name is shown.
                  tv_name.setText(mConsult.getReal_name());
              }else {
                  tv_name.setText(mConsult.getName());
              }
        //星星几颗
        String score=mConsult.getScore().toString();
        // The score text loses its last two characters before parsing, so a score reading "4.0"
        // becomes "4" and value 4; a value of 0, 5 or any other number leaves all five stars
        // visible.
        int value = Integer.parseInt(mConsult.getScore().toString().substring(0, score.length() - 2));
             // All five are shown again first, as the row may be reused; only 1 to 4 then hide stars.
             second.setVisibility(View.VISIBLE);
             third.setVisibility(View.VISIBLE);
             four.setVisibility(View.VISIBLE);
             five.setVisibility(View.VISIBLE);
             if (1==value){
                 second.setVisibility(View.GONE);
                 third.setVisibility(View.GONE);
                 four.setVisibility(View.GONE);
                 five.setVisibility(View.GONE);
             }else if(2==value){
                 third.setVisibility(View.GONE);
                 four.setVisibility(View.GONE);
                 five.setVisibility(View.GONE);
             }else if(3==value){
                 four.setVisibility(View.GONE);
                 five.setVisibility(View.GONE);
             }else if(4==value){
                 five.setVisibility(View.GONE);
              }

        //特长
       if (mConsult.getLabels()!=null && !mConsult.getLabels().equals("[]")){
           // Strips the first and last characters and all double quotes, then splits on commas, so
           // ["math","music"] gives {"math", "music"}.
           String[] splitLableList = (mConsult.getLabels().substring(1,mConsult.getLabels().length()-1)).replace("\"","").split(",");
           lstData = splitLableList;
           // Splitting always yields at least one element, so index 0 exists.
           Log.d("labels",splitLableList[0]);
       }

        List<HashMap<String, String>> lst = new ArrayList<>();

        for(String s:lstData){
            HashMap<String,String> item=new HashMap<String,String>();
            item.put("ItemTextView",s);
            lst.add(item);
        }

        // A fresh adapter is built on every bind, so the previous row's labels never carry over.
        hListViewAdapter=new  TeacherHorizontalListViewAdapter(context,lstData);

        hListView.setAdapter(hListViewAdapter);
//      预约
        yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent=new Intent(context, TeacherDetailActivity.class);
                // The id is passed as a String under "teacherId", so the detail screen must read a
                // String extra.
                intent.putExtra("teacherId",mConsult.getId().toString());
                context.startActivity(intent);
            }
        });
    }

}
