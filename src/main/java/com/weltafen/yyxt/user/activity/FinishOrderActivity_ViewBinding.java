/*
 * Connects FinishOrderActivity to its layout. It assigns the listView grid and the
 * myRefreshListView refresh layout, and gives back and tx_back debouncing listeners that call
 * onback and wenziback. unbind clears the fields, detaches both listeners and then runs the base
 * unbind.
 */
package com.weltafen.yyxt.user.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

public class FinishOrderActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private FinishOrderActivity target;

  /**
   * view2131296380 and view2131297215 keep the two clickable views so that unbind can detach their
   * listeners.
   */
  private View view2131296380;

  private View view2131297215;

  public FinishOrderActivity_ViewBinding(FinishOrderActivity target) {
    // With no root given, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FinishOrderActivity_ViewBinding(final FinishOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", GridView.class);
    target.myRefreshListView = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'myRefreshListView'", PullToRefreshLayout.class);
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
    FinishOrderActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.myRefreshListView = null;

    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131297215.setOnClickListener(null);
    view2131297215 = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
