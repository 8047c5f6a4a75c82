/*
 * Connects BankCardActivity to its layout. After the superclass binding, it stores the card-number
 * and password fields in the activity and routes clicks on the submit view to bankSubmit and on
 * the back view to onback. unbind clears these in the same spirit and finishes with the
 * superclass's unbind.
 */
package com.weltafen.yyxt.user.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

public class BankCardActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private BankCardActivity target;

  private View submitView;

  private View backView;

  public BankCardActivity_ViewBinding(BankCardActivity target) {
    // Views are looked up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local is reused for both click views, and each is also kept in its own field so unbind
    // can remove its listener.
    View view;
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'cardNo'", EditText.class);
    target.cardPwd = Utils.findRequiredViewAsType(source, R.id.card_pwd, "field 'cardPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bank_submit, "method 'bankSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankSubmit();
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
    BankCardActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, so bankSubmit must not run after unbind.
    target.cardNo = null;
    target.cardPwd = null;

    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
