/*
 * Connects FrogetActivity to its layout. The five fields sendMg, code, phone, pwd and repwd are
 * assigned, and four views get debouncing listeners that call send, submit, onback and wenziback.
 * The yanzhengma view is both the sendMg field and the send trigger. unbind nulls the fields,
 * detaches every listener and then releases the base binding, and it can run only once.
 */
package com.weltafen.yyxt.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

public class FrogetActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private FrogetActivity target;

  /**
   * These four view fields keep the clickable views so that unbind can detach their listeners.
   */
  private View view2131297272;

  private View view2131296404;

  private View view2131296380;

  private View view2131297215;

  public FrogetActivity_ViewBinding(FrogetActivity target) {
    // With no root given, the lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FrogetActivity_ViewBinding(final FrogetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the listener: the view found is cast to Button for
    // sendMg and is also kept in view2131297272.
    view = Utils.findRequiredView(source, R.id.yanzhengma, "field 'sendMg' and method 'send'");
    target.sendMg = Utils.castView(view, R.id.yanzhengma, "field 'sendMg'", Button.class);
    view2131297272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.et_login_msgtext, "field 'code'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'phone'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'pwd'", EditText.class);
    target.repwd = Utils.findRequiredViewAsType(source, R.id.et_login_repwd, "field 'repwd'", EditText.class);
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
    FrogetActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendMg = null;
    target.code = null;
    target.phone = null;
    target.pwd = null;
    target.repwd = null;

    // Listeners are removed after the fields are cleared, and the base binding is released only
    // after all four listeners are gone.
    view2131297272.setOnClickListener(null);
    view2131297272 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131297215.setOnClickListener(null);
    view2131297215 = null;

    super.unbind();
  }
}
