/*
 * Connects TimeActivity's annotated views to its layout: avatar, name, the slot GridView, the
 * label row, the pull-to-refresh container, the course count and the submit button. It installs
 * debounced listeners that call submit and onback. unbind clears every field and listener and
 * throws if called twice.
 */
package com.weltafen.yyxt.teacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;
import com.weltafen.yyxt.teacher.HorizontalListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TimeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private TimeActivity target;

  private View backView;

  private View submitView;

  public TimeActivity_ViewBinding(TimeActivity target) {
    // Looks up views from the decor view, so the layout must already be the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public TimeActivity_ViewBinding(final TimeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.touxiang = Utils.findRequiredViewAsType(source, R.id.touxiang, "field 'touxiang'", CircleImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    // The field is bound from the id lv_cource and must be a GridView, or the cast throws.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_cource, "field 'listView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    // Kept so that unbind can detach the submit listener.
    submitView = view;
    // Rapid repeat taps are dropped, so a double tap does not call submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.hListView = Utils.findRequiredViewAsType(source, R.id.horizon_listview, "field 'hListView'", HorizontalListView.class);
    // SwipeRefreshLayout comes from AndroidX, and the view at main_refresh must be that type.
    target.mMainRefresh = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'mMainRefresh'", SwipeRefreshLayout.class);
    target.courseNum = Utils.findRequiredViewAsType(source, R.id.courseNum, "field 'courseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onback'");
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
    TimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; a second unbind finds it null and throws.
    this.target = null;

    target.touxiang = null;
    target.nick = null;
    target.listView = null;
    target.submit = null;
    target.hListView = null;
    target.mMainRefresh = null;
    target.courseNum = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
