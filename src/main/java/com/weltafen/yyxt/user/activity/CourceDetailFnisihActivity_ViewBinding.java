/*
 * Binds CourceDetailFnisihActivity to its layout: three TextViews go into the activity's fields,
 * and the playback and back views call playback and onback through debounced click listeners.
 * unbind clears the fields and listeners, then lets the superclass clear its own bindings; a
 * second call throws. Each lookup is required, so a layout without one of these ids fails here
 * with the field or method named.
 */
package com.weltafen.yyxt.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

public class CourceDetailFnisihActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CourceDetailFnisihActivity target;

  private View playbackView;

  private View backView;

  /**
   * The decor view is the search root, so lookups cover everything in the window once the content
   * is set.
   */
  public CourceDetailFnisihActivity_ViewBinding(CourceDetailFnisihActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourceDetailFnisihActivity_ViewBinding(final CourceDetailFnisihActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'courseTime'", TextView.class);
    target.courseStatus = Utils.findRequiredViewAsType(source, R.id.course_status, "field 'courseStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.playback, "method 'playback'");
    playbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playback();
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
    CourceDetailFnisihActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherName = null;
    target.courseTime = null;
    target.courseStatus = null;

    // Listeners are detached before the references are dropped, so the views keep nothing that
    // reaches the activity.
    playbackView.setOnClickListener(null);
    playbackView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
