/*
 * Connects FeedbackActivity to its layout. It assigns the liyou field and gives the tuike_submit
 * and back views debouncing listeners that call tuikeSubmit and onback. unbind undoes this and can
 * run only once.
 */
package com.weltafen.yyxt.user.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private FeedbackActivity target;

  /**
   * view2131297127 and view2131296380 keep the two clickable views so that unbind can remove their
   * listeners.
   */
  private View view2131297127;

  private View view2131296380;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // With no root given, the lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.liyou = Utils.findRequiredViewAsType(source, R.id.liyou, "field 'liyou'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tuike_submit, "method 'tuikeSubmit'");
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tuikeSubmit();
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
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liyou = null;

    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;

    super.unbind();
  }
}
