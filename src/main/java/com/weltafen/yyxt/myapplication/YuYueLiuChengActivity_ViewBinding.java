/*
 * Wires six views of YuYueLiuChengActivity (kefu, register, jinruketang, yuyueshangke, back,
 * tx_back) to their click methods: each is looked up as a required view, stored in its own field
 * and given a listener that calls the activity. The one-argument constructor uses the window's
 * decor view as source. unbind reverses this in the same order, then calls the superclass, and may
 * run only once.
 */
package com.weltafen.yyxt.myapplication;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

/*
* YuYueLiuChengActivity butterknife自动生成
* */
public class YuYueLiuChengActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Nulled first in unbind; if it is already null, a second unbind throws IllegalStateException.
     */
    private YuYueLiuChengActivity target;
    /**
     * One field per clickable view, in binding order; the activity has no field for these views,
     * so these references are what unbind uses to remove the listeners.
     */
    private View view2131296744;
    private View view2131296952;
    private View view2131296740;
    private View view2131297402;
    private View view2131296380;
    private View view2131297215;

    public YuYueLiuChengActivity_ViewBinding(YuYueLiuChengActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YuYueLiuChengActivity_ViewBinding(final YuYueLiuChengActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if R.id.kefu is absent from source, with the quoted text naming
        // the bound method; the same holds for the five lookups below.
        view = Utils.findRequiredView(source, R.id.kefu, "method 'kefu'");
        view2131296744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.kefu();
            }
        });
        view = Utils.findRequiredView(source, R.id.register, "method 'register'");
        view2131296952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
        view = Utils.findRequiredView(source, R.id.jinruketang, "method 'jinruketang'");
        view2131296740 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jinruketang();
            }
        });
        view = Utils.findRequiredView(source, R.id.yuyueshangke, "method 'yuyueshangke'");
        view2131297402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.yuyueshangke();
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
        YuYueLiuChengActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;



        // Each listener is set to null before its reference is dropped, so the views no longer
        // call into the finished activity.
        view2131296744.setOnClickListener(null);
        view2131296744 = null;
        view2131296952.setOnClickListener(null);
        view2131296952 = null;
        view2131296740.setOnClickListener(null);
        view2131296740 = null;
        view2131297402.setOnClickListener(null);
        view2131297402 = null;
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
        view2131297215.setOnClickListener(null);
        view2131297215 = null;

        super.unbind();

    }
}
