/*
 * Wires MainActivity to its layout. Each required view is looked up in source, and five are stored
 * in the activity's fields. Click listeners forward to touxiang, img_setting and tv_setting. The
 * clickable views are also kept here so unbind can detach them. The one-argument constructor uses
 * the window's decor view as source. unbind may run once; it clears the activity fields and
 * listeners before calling the superclass.
 */
package com.weltafen.yyxt.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import q.rorbin.verticaltablayout.VerticalTabLayout;

/**
 * MainActivity butterknife 自动生成
 */
public class MainActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Held only so unbind can null the activity's fields; unbind sets it to null, which is how a
     * second unbind is detected.
     */
    private MainActivity target;
    /**
     * These three hold the clickable views so unbind can remove their listeners; name and dengji
     * get no listener and are not kept here.
     */
    private View view2131297105;
    private View view2131296861;
    private View view2131297086;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", VerticalTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", NoScrollViewPager.class);
        // The touxiang view is looked up once and used twice: it is cast into the activity's field
        // and also given the click listener.
        view = Utils.findRequiredView(source, R.id.touxiang, "field 'touxiang' and method 'touxiang'");
        target.touxiang = Utils.castView(view, R.id.touxiang, "field 'touxiang'", CircleImageView.class);
        view2131297105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.touxiang();
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.dengji = Utils.findRequiredViewAsType(source, R.id.dengji, "field 'dengji'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_setting, "method 'img_setting'");
        view2131296861 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_setting();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'tv_setting'");
        view2131297086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_setting();
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;



        target.mTab = null;
        target.mVp = null;
        target.touxiang = null;
        target.name = null;
        target.dengji = null;

        view2131297105.setOnClickListener(null);
        view2131297105 = null;
        view2131296861.setOnClickListener(null);
        view2131296861 = null;
        view2131297086.setOnClickListener(null);
        view2131297086 = null;
        super.unbind();

    }
}
