/*
 * Binds a MyWalletActivity to its layout. After the superclass binds the title parts, the
 * constructor stores six views in the activity's fields: portrait, level badge, coin text, expiry
 * text, plan grid and selection text. It then attaches debounced click listeners that call ljzf,
 * chakan, onback and wenziback. The four clicked views are kept in fields so that unbind can
 * detach their listeners; unbind also clears the activity's fields and may run only once.
 */
package com.weltafen.yyxt.user.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyWalletActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private MyWalletActivity target;

    private View view2131296764;

    private View view2131296380;

    private View view2131297215;

    private View view2131296436;

    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        // Searches the window's decor view, so this form needs the activity's content view to be
        // set already.
        this(target, target.getWindow().getDecorView());
    }

    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested class; the
        // quoted text names the member in that error, and binding stops there.
        target.portrait = Utils.findRequiredViewAsType(source, R.id.ci_portrait, "field 'portrait'", CircleImageView.class);
        target.dengji = Utils.findRequiredViewAsType(source, R.id.tv_dengji, "field 'dengji'", ImageView.class);
        target.xbye = Utils.findRequiredViewAsType(source, R.id.xbye, "field 'xbye'", TextView.class);
        target.yxq = Utils.findRequiredViewAsType(source, R.id.yxq, "field 'yxq'", TextView.class);
        target.vipList = Utils.findRequiredViewAsType(source, R.id.vipList, "field 'vipList'", GridView.class);
        target.is_select = Utils.findRequiredViewAsType(source, R.id.is_select, "field 'is_select'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ljzf, "method 'ljzf'");
        view2131296764 = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a double tap does not open the pay screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ljzf();
            }
        });
        view = Utils.findRequiredView(source, R.id.chakan, "method 'chakan'");
        view2131296436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chakan();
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
        view = Utils.findRequiredView(source, R.id.tx_back, "method 'wenziback'");
        view2131297215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wenziback();
            }
        });
    }

    @Override
    public void unbind() {
        MyWalletActivity target = this.target;
        // Throws on a second call, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.portrait = null;
        target.dengji = null;
        target.xbye = null;
        target.yxq = null;
        target.vipList = null;
        target.is_select = null;

        // Detaching the listeners drops their reference to the activity; the view fields are then
        // cleared as well.
        view2131296764.setOnClickListener(null);
        view2131296764 = null;
        view2131296436.setOnClickListener(null);
        view2131296436 = null;
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
        view2131297215.setOnClickListener(null);
        view2131297215 = null;

        // The superclass clears its own bindings last, after this class has cleared its own.
        super.unbind();
    }
}
