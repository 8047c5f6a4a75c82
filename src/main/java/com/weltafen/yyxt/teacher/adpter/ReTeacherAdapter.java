/*
 * Feeds teacher rows to a RecyclerView. The base adapter holds the Teacher items and the relate
 * type, and this subclass only supplies the default row holder, which inflates teacher_item_list
 * and binds it through ReTeacherHolder.
 */
package com.weltafen.yyxt.teacher.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseRecyclerViewAdapter;
import com.weltafen.yyxt.teacher.bean.Teacher;
import com.weltafen.yyxt.teacher.holder.ReTeacherHolder;

/**
 * 老师列表适配器
 * 
 */
public class ReTeacherAdapter extends BaseRecyclerViewAdapter<Teacher> {

    public ReTeacherAdapter(Context context, int relateType) {
        super(context, relateType);
    }
     @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
    	// Inflates against the parent without attaching, so the parent's layout params apply while
    	// the RecyclerView adds the view itself.
    	View layout = mInflater.inflate(R.layout.teacher_item_list, parent, false);
        return new ReTeacherHolder(layout);
    }
}
