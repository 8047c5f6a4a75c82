/*
 * Connects MemberShipActivity to its layout. It looks up the grid for the listView field and gives
 * the back and back-text views debouncing click listeners that call onback and wenziback. unbind
 * clears the field and detaches both listeners, and it throws if called a second time.
 */
package com.weltafen.yyxt.user.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

public class MemberShipActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MemberShipActivity target;

  private View backView;
  private View txBackView;

  public MemberShipActivity_ViewBinding(MemberShipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberShipActivity_ViewBinding(final MemberShipActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws an exception naming listView if the grid id is not found under the source view.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_memberVipList, "field 'listView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onback'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_back, "method 'wenziback'");
    txBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wenziback();
      }
    });
  }

  @Override
  public void unbind() {
    MemberShipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    // Detaching the listeners stops the views from keeping the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    txBackView.setOnClickListener(null);
    txBackView = null;

    super.unbind();
  }
}
