/*
 * Connects AboutActivity to its layout. The constructor runs the superclass binding first, then
 * stores the three required text views in the activity's fields and sends clicks on the back view
 * to onback. unbind reverses each step and ends with the superclass's unbind.
 */
package com.weltafen.yyxt.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AboutActivity target;

  private View backView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // The one-argument form looks views up in the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.about_name, "field 'name'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'version'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.about_content, "field 'content'", TextView.class);
    // The back view is kept in a field so unbind can remove its listener. A layout without
    // R.id.back makes findRequiredView throw.
    View view = Utils.findRequiredView(source, R.id.back, "method 'onback'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onback();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.version = null;
    target.content = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
