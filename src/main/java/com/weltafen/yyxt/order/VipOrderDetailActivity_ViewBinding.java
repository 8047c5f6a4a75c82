/*
 * Wires VipOrderDetailActivity to its layout. The constructor binds the base class first, then
 * looks up each view by id, stores the text views and buttons in the activity's fields, and
 * attaches click listeners that call quxiao, zhifu, onback and wenziback. unbind undoes this work,
 * clearing the fields and listeners before releasing the base binding, and it throws on a second
 * call because the first call clears target.
 */
package com.weltafen.yyxt.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

public class VipOrderDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private VipOrderDetailActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners; back and tx_back have no field in
   * the activity.
   */
  private View quxiaoView;

  private View zhifuView;

  private View backView;

  private View txBackView;

  public VipOrderDetailActivity_ViewBinding(VipOrderDetailActivity target) {
    // Binds against the window's decor view, so each id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public VipOrderDetailActivity_ViewBinding(final VipOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // quoted field name goes into the message.
    target.price = Utils.findRequiredViewAsType(source, R.id.jiage, "field 'price'", TextView.class);
    target.xuebi = Utils.findRequiredViewAsType(source, R.id.zsxb, "field 'xuebi'", TextView.class);
    target.youxiaoqi = Utils.findRequiredViewAsType(source, R.id.xiaoqi, "field 'youxiaoqi'", TextView.class);
    target.yuyuezhijiao = Utils.findRequiredViewAsType(source, R.id.waijiao, "field 'yuyuezhijiao'", TextView.class);
    target.yuyueshijian = Utils.findRequiredViewAsType(source, R.id.kyysj, "field 'yuyueshijian'", TextView.class);
    target.zhuanzeng = Utils.findRequiredViewAsType(source, R.id.zhuazeng, "field 'zhuanzeng'", TextView.class);
    target.shangke = Utils.findRequiredViewAsType(source, R.id.duanxin, "field 'shangke'", TextView.class);
    target.danjie = Utils.findRequiredViewAsType(source, R.id.xianjin, "field 'danjie'", TextView.class);
    target.tushuku = Utils.findRequiredViewAsType(source, R.id.shuku, "field 'tushuku'", TextView.class);
    target.sum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'sum'", TextView.class);
    target.is_pay = Utils.findRequiredViewAsType(source, R.id.is_pay, "field 'is_pay'", TextView.class);
    View view;
    // Each click view is found once, cast into a field where the activity has one, and given a
    // listener; DebouncingOnClickListener ignores a second click that comes before the first has
    // been handled.
    view = Utils.findRequiredView(source, R.id.quxiao, "field 'quxiao' and method 'quxiao'");
    target.quxiao = Utils.castView(view, R.id.quxiao, "field 'quxiao'", Button.class);
    quxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.quxiao();
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifu, "field 'zhifu' and method 'zhifu'");
    target.zhifu = Utils.castView(view, R.id.zhifu, "field 'zhifu'", Button.class);
    zhifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zhifu();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onback'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_back, "method 'wenziback'");
    txBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wenziback();
      }
    });
  }

  @Override
  public void unbind() {
    VipOrderDetailActivity target = this.target;
    // target works as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.xuebi = null;
    target.youxiaoqi = null;
    target.yuyuezhijiao = null;
    target.yuyueshijian = null;
    target.zhuanzeng = null;
    target.shangke = null;
    target.danjie = null;
    target.tushuku = null;
    target.sum = null;
    target.is_pay = null;
    target.quxiao = null;
    target.zhifu = null;

    quxiaoView.setOnClickListener(null);
    quxiaoView = null;
    zhifuView.setOnClickListener(null);
    zhifuView = null;
    backView.setOnClickListener(null);
    backView = null;
    txBackView.setOnClickListener(null);
    txBackView = null;

    // The base binding is released last, mirroring the constructor, which binds it first.
    super.unbind();
  }
}
