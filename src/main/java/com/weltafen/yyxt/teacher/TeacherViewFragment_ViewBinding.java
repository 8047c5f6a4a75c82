/*
 * Connects TeacherViewFragment to its inflated layout. The constructor finds each required view
 * under source and stores it in the fragment's matching field. It also attaches a debouncing click
 * listener that calls the fragment's handler method. Each view that gets a listener is also kept
 * in a private field here, so unbind can detach it later. unbind may run only once: it clears the
 * fragment's view fields and removes every listener, which leaves no view holding a reference back
 * to the fragment.
 */
package com.weltafen.yyxt.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltafen.yyxt.R;

public class TeacherViewFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the bindings as already
   * cleared.
   */
  private TeacherViewFragment target;

  /**
   * Each of the fourteen View fields holds one view that received a click listener, so unbind can
   * remove that listener.
   */
  private View view2131296543;

  private View view2131296544;

  private View view2131296328;

  private View view2131297016;

  private View view2131297038;

  private View view2131297048;

  private View view2131297049;

  private View view2131296454;

  private View view2131296742;

  private View view2131296616;

  private View view2131296329;

  private View view2131296820;

  private View view2131297259;

  private View view2131296457;

  public TeacherViewFragment_ViewBinding(final TeacherViewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is missing under source.
    // castView throws if the view is not a TextView. The startDate view's clicks go to the handler
    // statDate, under that name.
    view = Utils.findRequiredView(source, R.id.startDate, "field 'startDate' and method 'statDate'");
    target.startDate = Utils.castView(view, R.id.startDate, "field 'startDate'", TextView.class);
    view2131297048 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous click has
    // finished being handled, so a quick double tap opens one dialog. The listener captures
    // target, so clicks call back into this same fragment instance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.statDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.endDate, "field 'endDate' and method 'endDate'");
    target.endDate = Utils.castView(view, R.id.endDate, "field 'endDate'", TextView.class);
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.startTime, "field 'startTime' and method 'startTime'");
    target.startTime = Utils.castView(view, R.id.startTime, "field 'startTime'", TextView.class);
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.endTime, "field 'endTime' and method 'endTime'");
    target.endTime = Utils.castView(view, R.id.endTime, "field 'endTime'", TextView.class);
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endTime();
      }
    });
    // The keyword box gets a field but no listener; the fragment reads its text when the search
    // button is pressed.
    target.keyword = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'keyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.all_sex, "field 'allSex' and method 'allSex'");
    target.allSex = Utils.castView(view, R.id.all_sex, "field 'allSex'", Button.class);
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.man, "field 'man' and method 'man'");
    target.man = Utils.castView(view, R.id.man, "field 'man'", Button.class);
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.man();
      }
    });
    view = Utils.findRequiredView(source, R.id.woman, "field 'woman' and method 'woman'");
    target.woman = Utils.castView(view, R.id.woman, "field 'woman'", Button.class);
    view2131297259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.woman();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_wrod, "field 'allWrod' and method 'allWrod'");
    target.allWrod = Utils.castView(view, R.id.all_wrod, "field 'allWrod'", Button.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allWrod();
      }
    });
    view = Utils.findRequiredView(source, R.id.job, "field 'job' and method 'job'");
    target.job = Utils.castView(view, R.id.job, "field 'job'", Button.class);
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.job();
      }
    });
    view = Utils.findRequiredView(source, R.id.fuxiu, "field 'fuxiu' and method 'fuxiu'");
    target.fuxiu = Utils.castView(view, R.id.fuxiu, "field 'fuxiu'", Button.class);
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fuxiu();
      }
    });
    // The filter panel likewise has a field only; the chouti handler toggles its visibility.
    target.shaixuanbufen = Utils.findRequiredViewAsType(source, R.id.shaixunbufen, "field 'shaixuanbufen'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.chouti, "field 'chouti' and method 'chouti'");
    target.chouti = Utils.castView(view, R.id.chouti, "field 'chouti'", ImageView.class);
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chouti();
      }
    });
    // These three buttons are bound by click handler only, with no field in the fragment, so
    // unbind has nothing to clear on the fragment for them.
    view = Utils.findRequiredView(source, R.id.shaixuan, "method 'shaixuan'");
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shaixuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.chongzhi, "method 'chongzhi'");
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chongzhi();
      }
    });
    view = Utils.findRequiredView(source, R.id.sousuo, "method 'sousuo'");
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sousuo();
      }
    });
  }

  @Override
  public void unbind() {
    // Checking and then nulling target makes a second unbind throw, rather than clearing the
    // bindings twice.
    TeacherViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's thirteen view fields are nulled so that it no longer holds the views after
    // unbinding.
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
    target.shaixuanbufen = null;
    target.chouti = null;

    // Removing each listener drops that listener's captured reference to the fragment. This relies
    // on the constructor having filled every view field, which it either does or fails by
    // throwing.
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
  }
}
