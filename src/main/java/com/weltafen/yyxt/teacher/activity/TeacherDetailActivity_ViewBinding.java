/*
 * Connects TeacherDetailActivity's annotated views to its layout: avatar, name, sex, star row,
 * score, label row and the 预约 button. It installs debounced listeners that call yuyue, onback and
 * wenziback. unbind clears those fields and listeners and throws if called again.
 */
package com.weltafen.yyxt.teacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;
import com.weltafen.yyxt.teacher.HorizontalListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private TeacherDetailActivity target;

  private View yuyueView;

  private View backView;

  private View txBackView;

  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
    // Looks up views from the window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherDetailActivity_ViewBinding(final TeacherDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.touxiang = Utils.findRequiredViewAsType(source, R.id.touxiang, "field 'touxiang'", CircleImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.stars = Utils.findRequiredViewAsType(source, R.id.stars, "field 'stars'", LinearLayout.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    // The cast requires the layout's horizon_listview to be a HorizontalListView; any other type
    // throws here.
    target.hListView = Utils.findRequiredViewAsType(source, R.id.horizon_listview, "field 'hListView'", HorizontalListView.class);
    view = Utils.findRequiredView(source, R.id.yuyue, "field 'yuyue' and method 'yuyue'");
    target.yuyue = Utils.castView(view, R.id.yuyue, "field 'yuyue'", Button.class);
    // Kept so that unbind can detach the listener.
    yuyueView = view;
    // Repeat taps in quick succession are dropped, so one tap opens TimeActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yuyue();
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
    TeacherDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, which is what makes a repeated unbind throw.
    this.target = null;

    target.touxiang = null;
    target.nick = null;
    target.sex = null;
    target.stars = null;
    target.score = null;
    target.hListView = null;
    target.yuyue = null;

    // Listeners are removed so the views stop referring to the activity.
    yuyueView.setOnClickListener(null);
    yuyueView = null;
    backView.setOnClickListener(null);
    backView = null;
    txBackView.setOnClickListener(null);
    txBackView = null;

    // The parent's bindings are released last.
    super.unbind();
  }
}
