/*
 * Connects OrderPayActivity's annotated fields and click methods to the views of its layout. The
 * constructor looks up each view by id, casts it to the field's type, and installs debounced click
 * listeners that call submit, onback and wenziback. unbind undoes all of this; calling it a second
 * time throws IllegalStateException.
 */
package com.weltafen.yyxt.order;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderPayActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private OrderPayActivity target;

  private View submitView;

  private View backView;

  private View txBackView;

  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Binds against the window's decor view, so the layout must already be set as content.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the id is absent or the view has a different type, this throws, naming the field in the
    // message.
    target.touxiang = Utils.findRequiredViewAsType(source, R.id.touxiang, "field 'touxiang'", CircleImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_course, "field 'listView'", ListView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    // Kept so that unbind can remove the listener.
    submitView = view;
    // A debounced listener drops repeat clicks that arrive before the first click's handling has
    // finished posting, so rapid double taps reach submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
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
    OrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, which is what makes a second unbind throw.
    this.target = null;

    target.touxiang = null;
    target.nick = null;
    target.sex = null;
    target.listView = null;
    target.total = null;
    target.submit = null;

    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    txBackView.setOnClickListener(null);
    txBackView = null;

    // The parent's bindings are released after this class's own.
    super.unbind();
  }
}
