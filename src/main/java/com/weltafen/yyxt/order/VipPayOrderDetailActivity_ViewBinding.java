/*
 * Connects VipPayOrderDetailActivity's annotated fields to views found by id and forwards taps to
 * its methods. The constructor looks up each view, casts it and stores it on the activity. It
 * keeps the pay button and the two checkboxes so it can attach debounced listeners that call
 * zhifu, weixin and zfb. unbind reverses this: it nulls the fields, detaches the listeners and
 * then clears the base bindings. A second call throws.
 */
package com.weltafen.yyxt.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipPayOrderDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private VipPayOrderDetailActivity target;

  private View zhifuView;

  private View weixinView;

  private View zfbView;

  public VipPayOrderDetailActivity_ViewBinding(VipPayOrderDetailActivity target) {
    // Uses the window's decor view as the root, so all ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public VipPayOrderDetailActivity_ViewBinding(final VipPayOrderDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // A missing id or a view of the wrong class raises an exception whose message names the field
    // given here.
    target.name = Utils.findRequiredViewAsType(source, R.id.vip, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.je, "field 'price'", TextView.class);
    target.xuebi = Utils.findRequiredViewAsType(source, R.id.xb, "field 'xuebi'", TextView.class);
    target.youxiaoqi = Utils.findRequiredViewAsType(source, R.id.yxq, "field 'youxiaoqi'", TextView.class);
    target.yuyuezhijiao = Utils.findRequiredViewAsType(source, R.id.qz, "field 'yuyuezhijiao'", TextView.class);
    target.yuyueshijian = Utils.findRequiredViewAsType(source, R.id.kyysj, "field 'yuyueshijian'", TextView.class);
    target.zhuanzeng = Utils.findRequiredViewAsType(source, R.id.zzxb, "field 'zhuanzeng'", TextView.class);
    target.shangke = Utils.findRequiredViewAsType(source, R.id.skdxtx, "field 'shangke'", TextView.class);
    target.danjie = Utils.findRequiredViewAsType(source, R.id.djxjzf, "field 'danjie'", TextView.class);
    target.tushuku = Utils.findRequiredViewAsType(source, R.id.tsk, "field 'tushuku'", TextView.class);
    target.ddsj = Utils.findRequiredViewAsType(source, R.id.ddsj, "field 'ddsj'", TextView.class);
    target.is_select = Utils.findRequiredViewAsType(source, R.id.is_select, "field 'is_select'", TextView.class);
    // The same view fills the field and gets the click listener. It is also kept in zhifuView so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ddzf, "field 'zhifu' and method 'zhifu'");
    target.zhifu = Utils.castView(view, R.id.ddzf, "field 'zhifu'", Button.class);
    zhifuView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so one tap sends one charge
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zhifu();
      }
    });
    target.sumje = Utils.findRequiredViewAsType(source, R.id.sumje, "field 'sumje'", TextView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'bg'", LinearLayout.class);
    target.ci_portrait = Utils.findRequiredViewAsType(source, R.id.ci_portrait, "field 'ci_portrait'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.id_select, "field 'weixin' and method 'weixin'");
    target.weixin = Utils.castView(view, R.id.id_select, "field 'weixin'", CheckBox.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_zhufibao, "field 'zfb' and method 'zfb'");
    target.zfb = Utils.castView(view, R.id.id_zhufibao, "field 'zfb'", CheckBox.class);
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zfb();
      }
    });
  }

  @Override
  public void unbind() {
    VipPayOrderDetailActivity target = this.target;
    // target doubles as the bound flag. Clearing it first makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.price = null;
    target.xuebi = null;
    target.youxiaoqi = null;
    target.yuyuezhijiao = null;
    target.yuyueshijian = null;
    target.zhuanzeng = null;
    target.shangke = null;
    target.danjie = null;
    target.tushuku = null;
    target.ddsj = null;
    target.is_select = null;
    target.zhifu = null;
    target.sumje = null;
    target.bg = null;
    target.ci_portrait = null;
    target.weixin = null;
    target.zfb = null;

    // Detaching the listeners stops the views from holding the activity through the click
    // callbacks.
    zhifuView.setOnClickListener(null);
    zhifuView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    zfbView.setOnClickListener(null);
    zfbView = null;

    // The base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
