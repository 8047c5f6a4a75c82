/*
 * Butter Knife binder for ReTeacherHolder. The constructor looks up each view by id in the row and
 * stores it in the matching package-private holder field. unbind nulls those fields and the target
 * so the views can be released.
 */
package com.weltafen.yyxt.teacher.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.teacher.HorizontalListView;

public class ReTeacherHolder_ViewBinding implements Unbinder {
  private ReTeacherHolder target;

  public ReTeacherHolder_ViewBinding(ReTeacherHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the message names the field.
    target.iv_face = Utils.findRequiredViewAsType(source, R.id.ci_teacher_head, "field 'iv_face'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_name'", TextView.class);
    target.first = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'first'", ImageView.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'second'", ImageView.class);
    target.third = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'third'", ImageView.class);
    target.four = Utils.findRequiredViewAsType(source, R.id.iv_fourth, "field 'four'", ImageView.class);
    target.five = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'five'", ImageView.class);
    target.hListView = Utils.findRequiredViewAsType(source, R.id.horizon_listview, "field 'hListView'", HorizontalListView.class);
    target.yuyue = Utils.findRequiredViewAsType(source, R.id.yuyue, "field 'yuyue'", Button.class);
  }

  @Override
  public void unbind() {
    ReTeacherHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated call fails at the check above.
    this.target = null;

    target.iv_face = null;
    target.tv_name = null;
    target.first = null;
    target.second = null;
    target.third = null;
    target.four = null;
    target.five = null;
    target.hListView = null;
    target.yuyue = null;
  }
}
