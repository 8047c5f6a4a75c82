/*
 * Fills the grid and layout fields of a UserInfoFragment by looking up their ids in a root view,
 * and unbind clears those fields again. Binding happens in the constructor, and unbind works only
 * once per instance.
 */
package com.weltafen.yyxt.user;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.mRlShowInfo = Utils.findRequiredViewAsType(source, R.id.rl_show_my_info, "field 'mRlShowInfo'", LinearLayout.class);
    target.orderGridView = Utils.findRequiredViewAsType(source, R.id.my_order, "field 'orderGridView'", GridView.class);
    target.walletGridView = Utils.findRequiredViewAsType(source, R.id.my_wallet, "field 'walletGridView'", GridView.class);
    target.activityGridView = Utils.findRequiredViewAsType(source, R.id.my_activity, "field 'activityGridView'", GridView.class);
    target.serviceGridView = Utils.findRequiredViewAsType(source, R.id.my_service, "field 'serviceGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second unbind call ends here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlShowInfo = null;
    target.orderGridView = null;
    target.walletGridView = null;
    target.activityGridView = null;
    target.serviceGridView = null;
  }
}
