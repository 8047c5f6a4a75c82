/*
 * Connects UpdatePwdActivity's three password EditText fields and three click handlers to views
 * under a root view, and detaches them in unbind. The constructor casts each field's view and
 * wraps the submit, back and tx_back views in debouncing listeners that call the activity's
 * methods. It keeps those three views only so their listeners can be removed later. unbind nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.weltafen.yyxt.user.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

public class UpdatePwdActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  private UpdatePwdActivity target;

  private View view2131296404;

  private View view2131296380;

  private View view2131297215;

  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Searches the whole window content, so setContentView must already have run, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view or a view that is not an EditText throws here, and the message names the
    // field.
    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.et_login_num, "field 'oldPwd'", EditText.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.et_bank_pwd, "field 'newPwd'", EditText.class);
    target.rePwd = Utils.findRequiredViewAsType(source, R.id.et_com_pwd, "field 'rePwd'", EditText.class);
    // The submit button calls submit, which validates the fields and sends the change request.
    view = Utils.findRequiredView(source, R.id.bt_login_submit, "method 'submit'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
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
    UpdatePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPwd = null;
    target.newPwd = null;
    target.rePwd = null;

    // Removing the listeners drops their captured reference to the activity; the fields are then
    // nulled so the views are released too.
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131297215.setOnClickListener(null);
    view2131297215 = null;

    super.unbind();
  }
}
