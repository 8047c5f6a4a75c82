/*
 * Binds AllOrderActivity's back view to onback through a debouncing listener, after the superclass
 * binding. unbind removes that listener, drops the saved view and then calls the superclass's
 * unbind.
 */
package com.weltafen.yyxt.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

public class AllOrderActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AllOrderActivity target;

  private View backView;

  public AllOrderActivity_ViewBinding(AllOrderActivity target) {
    // Looks views up in the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public AllOrderActivity_ViewBinding(final AllOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view = Utils.findRequiredView(source, R.id.back, "method 'onback'");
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
    AllOrderActivity target = this.target;
    // With target already null, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
