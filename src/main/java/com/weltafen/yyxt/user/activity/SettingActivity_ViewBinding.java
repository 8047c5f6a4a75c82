/*
 * Connects SettingActivity's view fields and click handlers to the views under a root view, and
 * undoes that in unbind. The constructor looks up each required view and stores or casts it into
 * the activity's fields. It wraps seven clickable views in DebouncingOnClickListener instances
 * that forward to the activity's methods, and keeps those seven views in its own fields only so
 * unbind can remove their listeners. unbind works once: it clears target first, so a second call
 * throws IllegalStateException. The superclass constructor runs before any lookup here, and
 * super.unbind runs after everything here is cleared.
 */
package com.weltafen.yyxt.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * The bound activity, set in the constructor and nulled by unbind; a null value is how a
   * repeated unbind is detected.
   */
  private SettingActivity target;

  private View view2131296459;

  private View view2131297222;

  private View view2131297125;

  private View view2131296632;

  private View view2131296404;

  private View view2131296380;

  private View view2131297215;

  /**
   * Uses the window's decor view as the search root, so every lookup covers the whole activity
   * content; the content view must already be set, or the required lookups throw.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // ci_portrait is both a field and a click target, so it is fetched once as a plain View and
    // then cast; the description text appears only in the exception thrown when the view is
    // missing or is another widget class.
    view = Utils.findRequiredView(source, R.id.ci_portrait, "field 'portrait' and method 'ci_portrait'");
    target.portrait = Utils.castView(view, R.id.ci_portrait, "field 'portrait'", CircleImageView.class);
    view2131296459 = view;
    // A debouncing listener ignores a click arriving while an earlier one is still pending, so a
    // quick double tap calls ci_portrait once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ci_portrait();
      }
    });
    // Views with no click handler are fetched and type-checked in one call; a missing view or a
    // wrong widget class fails here, during binding, not later inside the activity.
    target.name = Utils.findRequiredViewAsType(source, R.id.et_login_msg, "field 'name'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'radioGroup'", RadioGroup.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.et_login_qq, "field 'qq'", EditText.class);
    target.skype = Utils.findRequiredViewAsType(source, R.id.et_login_skype, "field 'skype'", EditText.class);
    target.man = Utils.findRequiredViewAsType(source, R.id.man, "field 'man'", RadioButton.class);
    target.woman = Utils.findRequiredViewAsType(source, R.id.woman, "field 'woman'", RadioButton.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'pwd'", EditText.class);
    target.switchComponent = Utils.findRequiredViewAsType(source, R.id.switch_bt_on_off, "field 'switchComponent'", Switch.class);
    target.tiyancishu = Utils.findRequiredViewAsType(source, R.id.tiyancishu, "field 'tiyancishu'", TextView.class);
    target.xuebi = Utils.findRequiredViewAsType(source, R.id.xuebi, "field 'xuebi'", TextView.class);
    target.yxq = Utils.findRequiredViewAsType(source, R.id.yxq, "field 'yxq'", TextView.class);
    target.dengji = Utils.findRequiredViewAsType(source, R.id.dengji, "field 'dengji'", ImageView.class);
    // The views from here on are click-only: no activity field holds them, so this binding keeps
    // each one itself in order to detach its listener in unbind.
    view = Utils.findRequiredView(source, R.id.updatePwd, "method 'updatePwd'");
    view2131297222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tuichu, "method 'tuichu'");
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tuichu();
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'help'");
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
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
    // The field is read into a local and then nulled before any clearing, so a call that follows
    // sees the cleared state even if clearing is cut short.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portrait = null;
    target.name = null;
    target.radioGroup = null;
    target.qq = null;
    target.skype = null;
    target.man = null;
    target.woman = null;
    target.pwd = null;
    target.switchComponent = null;
    target.tiyancishu = null;
    target.xuebi = null;
    target.yxq = null;
    target.dengji = null;

    // Each anonymous listener captures target; removing them keeps the views from holding the
    // activity after unbind.
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131297222.setOnClickListener(null);
    view2131297222 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131297215.setOnClickListener(null);
    view2131297215 = null;

    super.unbind();
  }
}
