/*
 * Binds the registration screen's views to RegisterActivity. The constructor looks up each
 * required view in the given root and stores the send-code button and the five input widgets into
 * the activity's fields. It also attaches debounced click listeners that forward to the activity's
 * handler methods. The clickable views are kept in this binding's own fields so that unbind can
 * detach their listeners. unbind clears the activity's fields, then the listeners, then calls the
 * parent's unbind; it may run only once.
 */
package com.weltafen.yyxt.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; unbind reads null here as bindings already
   * released.
   */
  private RegisterActivity target;

  /**
   * This and the next five view fields hold views that were given a click listener, only so that
   * unbind can remove those listeners later.
   */
  private View view7f090131;

  private View view7f090094;

  private View view7f0903a2;

  private View view7f090381;

  private View view7f09007c;

  private View view7f0903bf;

  /**
   * Binds against the window's decor view, so the lookups search the whole window content.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The parent binding runs first, so its views are bound before the registration views. If an id
   * is missing from source, the ButterKnife lookup throws with the field or method named in its
   * message, so the layout must hold every id used here.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The send-code view is both stored as timeButton and given a click handler, so it is looked
    // up once and then cast; castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.et_send_code, "field 'timeButton' and method 'et_send_code'");
    target.timeButton = Utils.castView(view, R.id.et_send_code, "field 'timeButton'", Button.class);
    view7f090131 = view;
    // A debouncing listener ignores a click that arrives before the previous one has been
    // released, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_send_code();
      }
    });
    // These inputs get no click handler, so only the activity's fields are set.
    target.phone = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'phone'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'pwd'", EditText.class);
    target.repwd = Utils.findRequiredViewAsType(source, R.id.et_login_repwd, "field 'repwd'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.et_login_msg, "field 'code'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.ck_xieyi, "field 'checkBox'", CheckBox.class);
    // From here on, views are only clickable: they are kept in this binding for unbind, not stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.bt_login_submit, "method 'submit'");
    view7f090094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'tv_register'");
    view7f0903a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "method 'tv_login_forget_pwd'");
    view7f090381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_login_forget_pwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onback'");
    view7f09007c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_back, "method 'wenziback'");
    view7f0903bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wenziback();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means the activity no longer holds the views after unbinding.
    target.timeButton = null;
    target.phone = null;
    target.pwd = null;
    target.repwd = null;
    target.code = null;
    target.checkBox = null;

    // Removing each listener drops the view's reference to the anonymous listener, which in turn
    // references the activity.
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
    view7f0903a2.setOnClickListener(null);
    view7f0903a2 = null;
    view7f090381.setOnClickListener(null);
    view7f090381 = null;
    view7f09007c.setOnClickListener(null);
    view7f09007c = null;
    view7f0903bf.setOnClickListener(null);
    view7f0903bf = null;

    // The parent's bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
