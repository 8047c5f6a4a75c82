/*
 * Connects a MyCourceActivity to its layout. After the superclass binds the title parts, the
 * constructor looks up the course count text, the course grid and the pull-to-refresh layout by id
 * and stores them in the activity's fields. It then attaches debounced click listeners that
 * forward taps on back and tx_back to onback and wenziback. unbind reverses all of this and may
 * run only once per binding.
 */
package com.weltafen.yyxt.user.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

public class MyCourceActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private MyCourceActivity target;

    private View view2131296380;

    private View view2131297215;

    /**
     * With no view given, the window's decor view is searched, so the activity's content must
     * already be set.
     */
    public MyCourceActivity_ViewBinding(MyCourceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyCourceActivity_ViewBinding(final MyCourceActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class; the
        // quoted text names the member in that error.
        target.courseshu = Utils.findRequiredViewAsType(source, R.id.courseshu, "field 'courseshu'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_course, "field 'listView'", GridView.class);
        target.myRefreshListView= Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'myRefreshListView'", PullToRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.back, "method 'onback'");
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
        MyCourceActivity target = this.target;
        // A second call finds target already null and throws, so unbind succeeds at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseshu = null;
        target.listView = null;
        target.myRefreshListView=null;
        // Removing the listeners drops their reference to the activity before the saved views are
        // cleared.
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
        view2131297215.setOnClickListener(null);
        view2131297215 = null;


        super.unbind();
    }
}
