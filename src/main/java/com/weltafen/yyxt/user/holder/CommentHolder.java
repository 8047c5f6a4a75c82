/*
 * Fills a comment row from a Teacher record. The nested student's avatar and name, the record's
 * creation time and its content text go into four views, which the paired binding class looks up
 * by id.
 */
package com.weltafen.yyxt.user.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.weltafen.yyxt.AppContext;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseHolder;
import com.weltafen.yyxt.teacher.bean.Teacher;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentHolder extends BaseHolder<Teacher> {

    @BindView(R.id.xueshengtouxiang)
    CircleImageView touxiang;
    @BindView(R.id.xueshengname)
    TextView name;
    @BindView(R.id.shijian)
    TextView shijian;
    @BindView(R.id.content)
    TextView content;
    

    private Teacher mConsult;

    public CommentHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindItem(Teacher item) {
        mConsult = item;
        // With a null avatar no image load starts, so the view keeps whatever it showed before.
        if( mConsult.getStudent().getAvatar()!=null) {
            String imgurl=mConsult.getStudent().getAvatar();
              if (mConsult.getStudent().getAvatar().startsWith("http://"))
              {
                  imgurl=mConsult.getStudent().getAvatar().replace("http://","https://");
              }
            Glide.with(AppContext.context()).load(imgurl).into(touxiang);
        }
        name.setText(mConsult.getStudent().getName());
        shijian.setText(mConsult.getCreated_at());
        content.setText(mConsult.getContent());
    }
}
