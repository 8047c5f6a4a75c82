/*
 * Looks up each FinishOrderHolder view field by id under the row root. It also connects the
 * pingjia button to the holder's pingjia() through a debouncing listener. unbind reverses both,
 * nulling the fields and removing the listener, and may run only once.
 */
package com.weltafen.yyxt.user.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;

public class FinishOrderHolder_ViewBinding implements Unbinder {
  private FinishOrderHolder target;

  /**
   * Keeps the pingjia view so unbind can still detach its listener after the holder's field is
   * cleared.
   */
  private View view2131296914;

  public FinishOrderHolder_ViewBinding(final FinishOrderHolder target, View source) {
    this.target = target;

    View view;
    target.orderno = Utils.findRequiredViewAsType(source, R.id.dd, "field 'orderno'", TextView.class);
    target.shijian = Utils.findRequiredViewAsType(source, R.id.xdsj, "field 'shijian'", TextView.class);
    target.jine = Utils.findRequiredViewAsType(source, R.id.je, "field 'jine'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.zffs, "field 'payType'", TextView.class);
    target.sksj = Utils.findRequiredViewAsType(source, R.id.sksj, "field 'sksj'", TextView.class);
    target.ztbz = Utils.findRequiredViewAsType(source, R.id.ztbz, "field 'ztbz'", ImageView.class);
    target.tuike = Utils.findRequiredViewAsType(source, R.id.tuike, "field 'tuike'", Button.class);
    // pingjia is looked up untyped first because one view serves both the field and the click
    // handler; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.pingjia, "field 'pingjia' and method 'pingjia'");
    target.pingjia = Utils.castView(view, R.id.pingjia, "field 'pingjia'", Button.class);
    view2131296914 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pingjia();
      }
    });
  }

  @Override
  public void unbind() {
    FinishOrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderno = null;
    target.shijian = null;
    target.jine = null;
    target.payType = null;
    target.sksj = null;
    target.ztbz = null;
    target.tuike = null;
    target.pingjia = null;

    view2131296914.setOnClickListener(null);
    view2131296914 = null;
  }
}
