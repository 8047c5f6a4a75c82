/*
 * Connects CommentActivity to its layout. After the superclass binding, it stores the review field
 * and the rating bar in the activity and routes clicks on the submit view to commentSubmit and on
 * the back view to onback. unbind nulls those fields, removes both listeners and then calls the
 * superclass's unbind.
 */
package com.weltafen.yyxt.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

public class CommentActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CommentActivity target;

  private View submitView;

  private View backView;

  public CommentActivity_ViewBinding(CommentActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local serves both click views, and each view is also kept in a field for unbind.
    View view;
    target.pinglun = Utils.findRequiredViewAsType(source, R.id.pinglun, "field 'pinglun'", EditText.class);
    target.pingfen = Utils.findRequiredViewAsType(source, R.id.pingfen, "field 'pingfen'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.comment_submit, "method 'commentSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentSubmit();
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
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // Once target is null, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, commentSubmit would find null fields, so it must not run after unbind.
    target.pinglun = null;
    target.pingfen = null;

    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
