/*
 * Row holder for Course items whose bindItem only stores the item in mConsult and leaves every
 * view of the row unchanged.
 */
package com.weltafen.yyxt.user.holder;

import android.view.View;

import com.weltafen.yyxt.base.BaseHolder;
import com.weltafen.yyxt.user.bean.Course;

public class CourseHolder extends BaseHolder<Course> {

   

    private Course mConsult;

    public CourseHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindItem(Course item) {
        mConsult = item;
        
    }
}
