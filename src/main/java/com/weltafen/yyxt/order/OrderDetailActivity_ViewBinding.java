/*
 * Connects OrderDetailActivity's fields and click methods to the views of its layout, on top of
 * the title bar bound by BaseTitleActivity_ViewBinding. The constructor looks up each view by id
 * and stores it in its field. For the buttons and back views, it also sets a debouncing click
 * listener that calls the activity's method. unbind reverses this: it clears every field, detaches
 * and drops each listener view, and finally lets the parent clear the title bar. Each binding
 * object can be unbound only once.
 */
package com.weltafen.yyxt.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Held until unbind, which clears it and refuses a second call.
   */
  private OrderDetailActivity target;

  /**
   * Views with click listeners are kept so unbind can remove those listeners; the two back views
   * have no field in the activity.
   */
  private View mycourceView;

  private View quxiaoView;

  private View zhifuView;

  private View backView;

  private View wenzibackView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Binds against the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // The parent binds mTitleBar first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.mycource, "field 'mycource' and method 'mycourse'");
    target.mycource = Utils.castView(view, R.id.mycource, "field 'mycource'", Button.class);
    mycourceView = view;
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // handled, so a quick double tap does not call mycourse twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mycourse();
      }
    });
    view = Utils.findRequiredView(source, R.id.quxiao, "field 'quxiao' and method 'quxiao'");
    target.quxiao = Utils.castView(view, R.id.quxiao, "field 'quxiao'", Button.class);
    quxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quxiao();
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifu, "field 'zhifu' and method 'zhifu'");
    target.zhifu = Utils.castView(view, R.id.zhifu, "field 'zhifu'", Button.class);
    zhifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhifu();
      }
    });
    target.wuxiao = Utils.findRequiredViewAsType(source, R.id.wuxiao, "field 'wuxiao'", TextView.class);
    target.teacherHead = Utils.findRequiredViewAsType(source, R.id.teacher_head, "field 'teacherHead'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.shijian = Utils.findRequiredViewAsType(source, R.id.shijian, "field 'shijian'", TextView.class);
    target.riqi = Utils.findRequiredViewAsType(source, R.id.riqi, "field 'riqi'", TextView.class);
    // The orderno field is bound to the view with id dingdanhao.
    target.orderno = Utils.findRequiredViewAsType(source, R.id.dingdanhao, "field 'orderno'", TextView.class);
    target.ordershijian = Utils.findRequiredViewAsType(source, R.id.ordershijian, "field 'ordershijian'", TextView.class);
    target.fangshi = Utils.findRequiredViewAsType(source, R.id.fangshi, "field 'fangshi'", TextView.class);
    target.jine = Utils.findRequiredViewAsType(source, R.id.jine, "field 'jine'", TextView.class);
    target.zhuangtai = Utils.findRequiredViewAsType(source, R.id.zhuangtai, "field 'zhuangtai'", TextView.class);
    // These two views only trigger onback and wenziback and are not stored in the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onback'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onback();
      }
    });
    view = Utils.findRequiredView(source, R.id.wenziback, "method 'wenziback'");
    wenzibackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wenziback();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mycource = null;
    target.quxiao = null;
    target.zhifu = null;
    target.wuxiao = null;
    target.teacherHead = null;
    target.name = null;
    target.shijian = null;
    target.riqi = null;
    target.orderno = null;
    target.ordershijian = null;
    target.fangshi = null;
    target.jine = null;
    target.zhuangtai = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity.
    mycourceView.setOnClickListener(null);
    mycourceView = null;
    quxiaoView.setOnClickListener(null);
    quxiaoView = null;
    zhifuView.setOnClickListener(null);
    zhifuView = null;
    backView.setOnClickListener(null);
    backView = null;
    wenzibackView.setOnClickListener(null);
    wenzibackView = null;

    // Called last, so the parent clears mTitleBar and its own target after this class is done.
    super.unbind();
  }
}
