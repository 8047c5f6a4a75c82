/*
 * Connects LoginActivity to its layout. The constructor looks up each required view in the source
 * view, stores the typed views in the activity's fields and attaches click listeners that call the
 * activity's handlers. The clickable views are also kept here so that unbind can detach their
 * listeners and clear the activity's fields. unbind may run only once; a second call throws.
 */
package com.weltafen.yyxt.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private LoginActivity target;

  private View tvLoginForgetPwdView;
  private View btLoginSubmitView;
  private View registerView;
  private View backView;
  private View txBackView;

  /**
   * Uses the activity window's decor view as the root for all view lookups.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is not found under the source
    // view, so a view removed from the layout shows up as soon as the screen binds.
    target.mLlLoginUsername = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'mLlLoginUsername'", LinearLayout.class);
    target.mEtLoginUsername = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'mEtLoginUsername'", EditText.class);
    target.mEtLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtLoginPwd'", EditText.class);
    target.mLlLoginPwd = Utils.findRequiredViewAsType(source, R.id.ll_login_pwd, "field 'mLlLoginPwd'", LinearLayout.class);
    // For a view that has both a field and a handler, the view is found once, cast for the field
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "field 'mTvLoginForgetPwd' and method 'onClickLoginForgetPwd'");
    target.mTvLoginForgetPwd = Utils.castView(view, R.id.tv_login_forget_pwd, "field 'mTvLoginForgetPwd'", TextView.class);
    tvLoginForgetPwdView = view;
    // The debouncing listener drops a second tap that arrives before the first has been processed,
    // so a double tap does not open the forget-password screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginForgetPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_submit, "field 'mBtLoginSubmit' and method 'onClickLoginSubmit'");
    target.mBtLoginSubmit = Utils.castView(view, R.id.bt_login_submit, "field 'mBtLoginSubmit'", Button.class);
    btLoginSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginSubmit();
      }
    });
    // The register, back and back-text views have handlers but no fields, so only a listener is
    // set on them.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClickLoginRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginRegister();
      }
    });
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
    LoginActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLoginUsername = null;
    target.mEtLoginUsername = null;
    target.mEtLoginPwd = null;
    target.mLlLoginPwd = null;
    target.mTvLoginForgetPwd = null;
    target.mBtLoginSubmit = null;

    // Listeners are removed so that the views no longer hold references to the activity.
    tvLoginForgetPwdView.setOnClickListener(null);
    tvLoginForgetPwdView = null;
    btLoginSubmitView.setOnClickListener(null);
    btLoginSubmitView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    backView.setOnClickListener(null);
    backView = null;
    txBackView.setOnClickListener(null);
    txBackView = null;

    // The base bindings are released last, after this screen's own views.
    super.unbind();
  }
}
