/*
 * Connects SearchActivity's annotated fields and click methods to the views of its layout and
 * later disconnects them. The constructor looks up each id in the source view, casts it into the
 * matching activity field, and attaches a DebouncingOnClickListener that forwards clicks to the
 * handler method. Views bound to a listener are also kept in the ...ViewRef fields so that unbind
 * can detach those listeners and null the activity's fields. A binding must be built after the
 * layout exists and unbound only once.
 */
package com.weltafen.yyxt.teacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseTitleActivity_ViewBinding;

public class SearchActivity_ViewBinding extends BaseTitleActivity_ViewBinding {

    /**
     * Set to null by unbind. A null value means the bindings are already cleared.
     */
    private SearchActivity target;

    /**
     * These references exist only so unbind can remove the listeners that capture target.
     */
    private View startDateViewRef;
    private View endDateViewRef;
    private View startTimeViewRef;
    private View endTimeViewRef;
    private View allSexViewRef;
    private View manViewRef;
    private View womanViewRef;
    private View allWrodViewRef;
    private View jobViewRef;
    private View fuxiuViewRef;
    private View sousuoViewRef;
    private View shaixuanViewRef;
    private View closeViewRef;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // Defaults the source to the window's decor view, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredView fails if the id is absent. The description string names the field and
        // method in that error.
        View startDateView = Utils.findRequiredView(source, R.id.startDate, "field 'startDate' and method 'statDate'");
        // castView verifies that the found view is a TextView before assigning it to the activity
        // field.
        target.startDate = Utils.castView(startDateView, R.id.startDate, "field 'startDate'", TextView.class);
        startDateViewRef = startDateView;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a quick double tap does not open two pickers.
        startDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.statDate();
            }
        });
        View endDateView = Utils.findRequiredView(source, R.id.endDate, "field 'endDate' and method 'endDate'");
        target.endDate = Utils.castView(endDateView, R.id.endDate, "field 'endDate'", TextView.class);
        endDateViewRef = endDateView;
        endDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.endDate();
            }
        });
        View startTimeView = Utils.findRequiredView(source, R.id.startTime, "field 'startTime' and method 'startTime'");
        target.startTime = Utils.castView(startTimeView, R.id.startTime, "field 'startTime'", TextView.class);
        startTimeViewRef = startTimeView;
        startTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startTime();
            }
        });
        View endTimeView = Utils.findRequiredView(source, R.id.endTime, "field 'endTime' and method 'endTime'");
        target.endTime = Utils.castView(endTimeView, R.id.endTime, "field 'endTime'", TextView.class);
        endTimeViewRef = endTimeView;
        endTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.endTime();
            }
        });
        // keyword has no click handler, so it is bound directly by type and no reference is kept.
        target.keyword = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'keyword'", EditText.class);
        View allSexView = Utils.findRequiredView(source, R.id.all_sex, "field 'allSex' and method 'allSex'");
        target.allSex = Utils.castView(allSexView, R.id.all_sex, "field 'allSex'", Button.class);
        allSexViewRef = allSexView;
        allSexView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allSex();
            }
        });
        View manView = Utils.findRequiredView(source, R.id.man, "field 'man' and method 'man'");
        target.man = Utils.castView(manView, R.id.man, "field 'man'", Button.class);
        manViewRef = manView;
        manView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.man();
            }
        });
        View womanView = Utils.findRequiredView(source, R.id.woman, "field 'woman' and method 'woman'");
        target.woman = Utils.castView(womanView, R.id.woman, "field 'woman'", Button.class);
        womanViewRef = womanView;
        womanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.woman();
            }
        });
        View allWrodView = Utils.findRequiredView(source, R.id.all_wrod, "field 'allWrod' and method 'allWrod'");
        target.allWrod = Utils.castView(allWrodView, R.id.all_wrod, "field 'allWrod'", Button.class);
        allWrodViewRef = allWrodView;
        allWrodView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allWrod();
            }
        });
        View jobView = Utils.findRequiredView(source, R.id.job, "field 'job' and method 'job'");
        target.job = Utils.castView(jobView, R.id.job, "field 'job'", Button.class);
        jobViewRef = jobView;
        jobView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.job();
            }
        });
        View fuxiuView = Utils.findRequiredView(source, R.id.fuxiu, "field 'fuxiu' and method 'fuxiu'");
        target.fuxiu = Utils.castView(fuxiuView, R.id.fuxiu, "field 'fuxiu'", Button.class);
        fuxiuViewRef = fuxiuView;
        fuxiuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fuxiu();
            }
        });
        // sousuo, shaixuan and guanbi have no activity field. They are looked up only to receive
        // click listeners.
        sousuoViewRef = Utils.findRequiredView(source, R.id.sousuo, "method 'sousuo'");
        sousuoViewRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sousuo();
            }
        });
        shaixuanViewRef = Utils.findRequiredView(source, R.id.shaixuan, "method 'shaixuan'");
        shaixuanViewRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shaixuan();
            }
        });
        closeViewRef = Utils.findRequiredView(source, R.id.guanbi, "method 'close'");
        closeViewRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target locally so this.target can be cleared first while the activity's
        // fields are still reachable.
        SearchActivity target = this.target;
        // A second unbind call throws instead of clearing a binding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding the views after unbind.
        target.startDate = null;
        target.endDate = null;
        target.startTime = null;
        target.endTime = null;
        target.keyword = null;
        target.allSex = null;
        target.man = null;
        target.woman = null;
        target.allWrod = null;
        target.job = null;
        target.fuxiu = null;

        // Each listener holds the target, so it is detached before its view reference is dropped.
        startDateViewRef.setOnClickListener(null);
        startDateViewRef = null;
        endDateViewRef.setOnClickListener(null);
        endDateViewRef = null;
        startTimeViewRef.setOnClickListener(null);
        startTimeViewRef = null;
        endTimeViewRef.setOnClickListener(null);
        endTimeViewRef = null;
        allSexViewRef.setOnClickListener(null);
        allSexViewRef = null;
        manViewRef.setOnClickListener(null);
        manViewRef = null;
        womanViewRef.setOnClickListener(null);
        womanViewRef = null;
        allWrodViewRef.setOnClickListener(null);
        allWrodViewRef = null;
        jobViewRef.setOnClickListener(null);
        jobViewRef = null;
        fuxiuViewRef.setOnClickListener(null);
        fuxiuViewRef = null;
        sousuoViewRef.setOnClickListener(null);
        sousuoViewRef = null;
        shaixuanViewRef.setOnClickListener(null);
        shaixuanViewRef = null;
        closeViewRef.setOnClickListener(null);
        closeViewRef = null;

        // Runs last so the base class clears its own bindings after this class has cleared its
        // own.
        super.unbind();
    }
}
