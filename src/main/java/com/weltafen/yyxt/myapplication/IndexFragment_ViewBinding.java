/*
 * Connects IndexFragment to its inflated layout: the constructor finds each required view by id,
 * casts it and stores it in the fragment's fields, and attaches click listeners that call the
 * fragment's shangke, register and youshi methods. unbind reverses all of it and may run only once
 * per instance.
 */
package com.weltafen.yyxt.myapplication;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * Views kept only so unbind can detach their click listeners.
   */
  private View shangkeView;

  private View registerView;

  private View youshiView;

  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // The shangke view is both stored in a field and wired to a click handler, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.shangke, "field 'shangke' and method 'shangke'");
    target.shangke = Utils.castView(view, R.id.shangke, "field 'shangke'", LinearLayout.class);
    shangkeView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap does not open the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shangke();
      }
    });
    target.yuyuetiyan = Utils.findRequiredViewAsType(source, R.id.yuyuetiyan, "field 'yuyuetiyan'", LinearLayout.class);
    target.shijian = Utils.findRequiredViewAsType(source, R.id.shijian, "field 'shijian'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", TextView.class);
    target.tiyanke = Utils.findRequiredViewAsType(source, R.id.tiyanke, "field 'tiyanke'", TextView.class);
    target.yuyueshangke = Utils.findRequiredViewAsType(source, R.id.bt_login_submit, "field 'yuyueshangke'", Button.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerViewPager.class);
    view = Utils.findRequiredView(source, R.id.register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.youshi, "method 'youshi'");
    youshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.youshi();
      }
    });
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    // Clearing target first makes any second unbind throw instead of touching already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shangke = null;
    target.yuyuetiyan = null;
    target.shijian = null;
    target.start = null;
    target.end = null;
    target.tiyanke = null;
    target.yuyueshangke = null;
    target.banner = null;

    // Detaching listeners stops held views from calling back into a fragment whose view is gone.
    shangkeView.setOnClickListener(null);
    shangkeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    youshiView.setOnClickListener(null);
    youshiView = null;
  }
}
