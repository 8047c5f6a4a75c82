/*
 * Binds CourceDetailActivity to its layout: the constructor fills the activity's three TextView
 * fields and wires three clickable views to enterRoom, cancelCourse and onback, and unbind
 * reverses each step. The superclass binds its own views first, and the click views are kept here
 * only so unbind can detach their listeners. Each lookup is required, so a layout without one of
 * these ids makes the constructor throw with the field or method named in the message.
 */
package com.weltafen.yyxt.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

public class CourceDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CourceDetailActivity target;

  private View enterRoomView;

  private View cancelCourseView;

  private View backView;

  /**
   * Searches the whole window through the decor view, so the activity's content must already be
   * set when this runs.
   */
  public CourceDetailActivity_ViewBinding(CourceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourceDetailActivity_ViewBinding(final CourceDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'courseTime'", TextView.class);
    target.courseStatus = Utils.findRequiredViewAsType(source, R.id.course_status, "field 'courseStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enter_room, "method 'enterRoom'");
    enterRoomView = view;
    // Debounced: after one click, further clicks are ignored until the main thread runs the
    // re-enable post, so a quick double tap calls enterRoom once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_course, "method 'cancelCourse'");
    cancelCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelCourse();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onback'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onback();
      }
    });
  }

  @Override
  public void unbind() {
    CourceDetailActivity target = this.target;
    // A second unbind throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherName = null;
    target.courseTime = null;
    target.courseStatus = null;

    // Removing each listener first stops the views from holding the anonymous listeners, which
    // reference the activity.
    enterRoomView.setOnClickListener(null);
    enterRoomView = null;
    cancelCourseView.setOnClickListener(null);
    cancelCourseView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
