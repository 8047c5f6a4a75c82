// Stand-in for the q.rorbin VerticalTabLayout library, written from this app's calls.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.TabView;

/** A scrollable vertical strip of {@link TabView}s, one per adapter entry, kept in step with a ViewPager. */
public class VerticalTabLayout extends ScrollView {
    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    private final LinearLayout strip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setTabSelected(position);
        }
    };
    private ViewPager pager;
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.VERTICAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (pager != null) pager.removeOnPageChangeListener(pageListener);
        pager = viewPager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            setTabSelected(pager.getCurrentItem());
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    /** Rebuilds the tabs from the adapter; the first tab (or the pager's page) starts selected, without notifying. */
    public void setTabAdapter(TabAdapter adapter) {
        strip.removeAllViews();
        selected = -1;
        int count = adapter == null ? 0 : adapter.getCount();
        // Every tab is a fixed 64dp high. XML attributes such as the library's tab height are not
        // read.
        int height = (int) (64 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            // Only the title and background are used. The adapter's getIcon and getBadge are never
            // called, so no icons or badges appear, unlike in the library.
            TabView tab = new TabView(getContext(), adapter.getTitle(i));
            int background = adapter.getBackground(i);
            if (background != 0) tab.setBackgroundColor(background);
            final int position = i;
            tab.setOnClickListener(v -> {
                if (position == selected) notifyListeners(position, true);
                else setTabSelected(position);
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
        if (count > 0) mark(pager == null ? 0 : Math.min(pager.getCurrentItem(), count - 1));
    }

    /** Selects the tab, moves the pager to it and tells the listeners; selecting the current tab again does nothing. */
    public void setTabSelected(int position) {
        if (position < 0 || position >= strip.getChildCount() || position == selected) return;
        mark(position);
        if (pager != null && pager.getCurrentItem() != position) pager.setCurrentItem(position);
        notifyListeners(position, false);
    }

    private void mark(int position) {
        selected = position;
        for (int i = 0; i < strip.getChildCount(); i++) strip.getChildAt(i).setSelected(i == position);
    }

    private void notifyListeners(int position, boolean again) {
        TabView tab = (TabView) strip.getChildAt(position);
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            if (again) l.onTabReselected(tab, position);
            else l.onTabSelected(tab, position);
        }
    }
}
