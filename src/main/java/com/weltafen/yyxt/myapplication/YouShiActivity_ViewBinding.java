/*
 * Connects the back and tx_back views of YouShiActivity to its onback and wenziback methods
 * through click listeners, keeping each view so unbind can detach it; the one-argument constructor
 * uses the window's decor view. unbind throws if called twice and releases its own references
 * before calling the superclass.
 */
package com.weltafen.yyxt.myapplication;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

/*
* YouShiActivity butterknife自动生成
* */
public class YouShiActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Cleared to null in unbind; a null value there means the bindings were already released.
     */
    private YouShiActivity target;
    private View view2131296380;
    private View view2131297215;

    public YouShiActivity_ViewBinding(YouShiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YouShiActivity_ViewBinding(final YouShiActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the view is missing, naming the bound method in the message.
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
        YouShiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;



        view2131296380.setOnClickListener(null);
        view2131296380 = null;
        view2131297215.setOnClickListener(null);
        view2131297215 = null;

        super.unbind();

    }
}
