/*
 * Connects each view field of a TeacherHolder to its view in the row layout, and later releases
 * those fields. The constructor looks up every field by resource id inside the source view and
 * checks its type. unbind nulls the same fields and the saved target, so it can be called only
 * once per binding.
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

public class TeacherHolder_ViewBinding implements Unbinder {
  private TeacherHolder target;

  public TeacherHolder_ViewBinding(TeacherHolder target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the id is absent from the layout or
    // the view has another type.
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
    TeacherHolder target = this.target;
    // A second unbind finds the target already nulled and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
