/*
 * Fills the annotated fields of an OrderHolder from its item view and clears them again. The
 * constructor looks up each id in source and assigns the matching field. unbind nulls the same
 * fields and drops the target.
 */
package com.weltafen.yyxt.user.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;

public class OrderHolder_ViewBinding implements Unbinder {
  private OrderHolder target;

  public OrderHolder_ViewBinding(OrderHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class, and it puts the quoted field name in the message.
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.neirong = Utils.findRequiredViewAsType(source, R.id.neirong, "field 'neirong'", TextView.class);
    target.shijian = Utils.findRequiredViewAsType(source, R.id.shijian, "field 'shijian'", TextView.class);
    target.jine = Utils.findRequiredViewAsType(source, R.id.jine, "field 'jine'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    target.paystatus = Utils.findRequiredViewAsType(source, R.id.paystatus, "field 'paystatus'", TextView.class);
    target.orderstatus = Utils.findRequiredViewAsType(source, R.id.orderstatus, "field 'orderstatus'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", Button.class);
  }

  @Override
  public void unbind() {
    OrderHolder target = this.target;
    // A second unbind call fails here, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNo = null;
    target.neirong = null;
    target.shijian = null;
    target.jine = null;
    target.payType = null;
    target.paystatus = null;
    target.orderstatus = null;
    target.detail = null;
  }
}
