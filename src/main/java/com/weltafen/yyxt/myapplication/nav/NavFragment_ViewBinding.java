/*
 * Connects NavFragment's three buttons to its layout: the constructor finds each required view by
 * id, casts it into the matching field and installs a click listener that calls onClick. unbind
 * reverses this, clearing the fields and listeners, and may run only once per binding.
 */
package com.weltafen.yyxt.myapplication.nav;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.myapplication.R;

public class NavFragment_ViewBinding implements Unbinder {
  private NavFragment target;

  public NavFragment_ViewBinding(final NavFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message naming the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.nav_item_index, "field 'mNavIndex' and method 'onClick'");
    target.mNavIndex = Utils.castView(view, R.id.nav_item_index, "field 'mNavIndex'", NavigationButton.class);
      navIndexView = view;
      // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
      // pending, so a quick double tap calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_teacher, "field 'mNavTeacher' and method 'onClick'");
    target.mNavTeacher = Utils.castView(view, R.id.nav_item_teacher, "field 'mNavTeacher'", NavigationButton.class);
      navTeacherView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_me, "field 'mNavMe' and method 'onClick'");
    target.mNavMe = Utils.castView(view, R.id.nav_item_me, "field 'mNavMe'", NavigationButton.class);
      navMeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.mNavIndex = null;
    target.mNavTeacher = null;
    target.mNavMe = null;


    navIndexView.setOnClickListener(null);
    navIndexView = null;

    navTeacherView.setOnClickListener(null);
    navTeacherView = null;

    navMeView.setOnClickListener(null);
    navMeView = null;
  }

    /**
     * The views are kept here so their listeners can still be removed after the target's fields
     * are nulled.
     */
    private View navIndexView;
    private View navTeacherView;
    private View navMeView;
}
