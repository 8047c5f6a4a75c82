/*
 * Binds the title bar view into BaseTitleActivity.mTitleBar and clears it on unbind. A subclass
 * binding, such as the order detail one, calls this constructor first and this unbind last.
 */
package com.weltafen.yyxt.base;

import android.view.View;

import androidx.annotation.CallSuper;

import com.weltafen.yyxt.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the title bar that every BaseTitleActivity shows; each screen's binding extends this one.
 */
public class BaseTitleActivity_ViewBinding implements Unbinder {
  private BaseTitleActivity target;

  public BaseTitleActivity_ViewBinding(BaseTitleActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the layout has no title_bar view.
    target.mTitleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTitleActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
