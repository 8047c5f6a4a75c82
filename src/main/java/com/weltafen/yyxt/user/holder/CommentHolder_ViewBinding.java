/*
 * Points a CommentHolder's four view fields at the views with matching ids under the given root,
 * and nulls them again in unbind. unbind works once; a second call throws.
 */
package com.weltafen.yyxt.user.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentHolder_ViewBinding implements Unbinder {
  private CommentHolder target;

  public CommentHolder_ViewBinding(CommentHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // requested class, so a layout change shows up here.
    target.touxiang = Utils.findRequiredViewAsType(source, R.id.xueshengtouxiang, "field 'touxiang'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.xueshengname, "field 'name'", TextView.class);
    target.shijian = Utils.findRequiredViewAsType(source, R.id.shijian, "field 'shijian'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.touxiang = null;
    target.name = null;
    target.shijian = null;
    target.content = null;
  }
}
