/*
 * Binds a PaySuccessActivity to its layout without storing any views in the activity; it only
 * attaches debounced click listeners. Taps on yueke go to yueke, chakanxingcheng to kecheng, and
 * back and tx_back to onback and wenziback. The four clicked views are kept in fields so unbind
 * can detach their listeners before the superclass unbinds.
 */
package com.weltafen.yyxt.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

public class PaySuccessActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PaySuccessActivity target;

  private View view2131297400;

  private View view2131296437;

  private View view2131296380;

  private View view2131297215;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted method name appears in the
    // message.
    view = Utils.findRequiredView(source, R.id.yueke, "method 'yueke'");
    view2131297400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yueke();
      }
    });
    view = Utils.findRequiredView(source, R.id.chakanxingcheng, "method 'kecheng'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kecheng();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onback'");
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_back, "method 'wenziback'");
    view2131297215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wenziback();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field directly; after the first call it is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching each listener drops its reference to the activity before the view field is
    // cleared.
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131297215.setOnClickListener(null);
    view2131297215 = null;

    super.unbind();
  }
}
