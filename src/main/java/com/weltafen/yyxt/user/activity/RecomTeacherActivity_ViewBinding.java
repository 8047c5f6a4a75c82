/*
 * Wires the back and tx_back views, found under the given root, to the activity's onback and
 * wenziback methods, on top of the bindings made by BaseTitleActivity_ViewBinding. Clicks go
 * through DebouncingOnClickListener. unbind clears both listeners and fields before the superclass
 * unbinds; a second call throws because target is already null.
 */
package com.weltafen.yyxt.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

public class RecomTeacherActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private RecomTeacherActivity target;

  private View backView;

  private View txBackView;

  public RecomTeacherActivity_ViewBinding(RecomTeacherActivity target) {
    // The window's decor view serves as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public RecomTeacherActivity_ViewBinding(final RecomTeacherActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onback'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_back, "method 'wenziback'");
    txBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wenziback();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    txBackView.setOnClickListener(null);
    txBackView = null;

    super.unbind();
  }
}
