/*
 * An AdapterView that keeps one child per adapter item and lays the children out in a single row,
 * each at its natural width. It scrolls horizontally by changing its own scrollX. A data change or
 * a new adapter sets mDataChanged, and the next measure or layout rebuilds the children in
 * fillChildren, reusing each old child at the same position. onInterceptTouchEvent takes the
 * gesture from a child once a horizontal move passes the touch slop. onTouchEvent then drags,
 * flings through the OverScroller (stepped in computeScroll), or turns a short touch into an item
 * click. mMaxScroll is computed in onLayout and bounds every scroll through the scrollTo override.
 */
package com.weltafen.yyxt.teacher;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * 横向列表: lays the adapter's views out left to right, scrolls by drag and fling when they are
 * wider than the view, and reports taps through OnItemClickListener. Every item is kept as a child
 * (the callers' lists are a handful of tags or days).
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Set by the observer and by setAdapter, and cleared by fillChildren; it tells measure or
     * layout to rebuild the children.
     */
    private boolean mDataChanged;
    /**
     * Content width minus view width, never negative; 0 means everything fits and dragging is
     * disabled.
     */
    private int mMaxScroll;
    private final OverScroller mScroller;
    private VelocityTracker mVelocity;
    private final int mTouchSlop;
    private final int mMinFling;
    private final int mMaxFling;
    /**
     * Where the gesture started, used for the slop test. mLastX is the previous event's x, used
     * for the step-by-step scroll.
     */
    private float mDownX;
    private float mLastX;
    /**
     * True from the moment the slop is crossed until up or cancel. It is also set on down while a
     * fling is still running.
     */
    private boolean mDragging;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinFling = config.getScaledMinimumFlingVelocity();
        mMaxFling = config.getScaledMaximumFlingVelocity();
        setWillNotDraw(false);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // 新数据: 旧的子 View 不能当 convertView 用
        removeAllViewsInLayout();
        // Any running fling is stopped, and the new items start unscrolled.
        mScroller.forceFinished(true);
        scrollTo(0, 0);
        mDataChanged = true;
        requestLayout();
        invalidate();
    }

    @Override
    public int getCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // 滚动到让该项出现在最左边
        View child = getChildAt(position);
        if (child != null) {
            // Subtracting the left padding puts the child at the left edge, clamped to
            // 0..mMaxScroll. A position with no child yet does nothing.
            scrollTo(Math.max(0, Math.min(child.getLeft() - getPaddingLeft(), mMaxScroll)), 0);
        }
    }

    /** 从适配器重新取出所有子 View，原来同位置的子 View 作为 convertView 复用 */
    private void fillChildren() {
        mDataChanged = false;
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // Old children are collected by position before removal, so item i can reuse the child
        // that held slot i. Items beyond the old count get null.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        for (int i = 0; i < count; i++) {
            // The adapter must return a view: a null child would fail on getLayoutParams below.
            View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                // An item without params gets its own width and the full row height.
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // Passing true keeps this from requesting another layout while measure or layout is
            // running.
            addViewInLayout(child, -1, lp, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            fillChildren();
        }
        // Children are measured with an UNSPECIFIED width, so each keeps its natural width however
        // narrow the row is. Heights follow the parent's spec minus vertical padding.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int padV = getPaddingTop() + getPaddingBottom();
        int totalWidth = getPaddingLeft() + getPaddingRight();
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(unspecified, 0, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, padV, lp.height));
            totalWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // resolveSize clamps the summed width to the parent's spec. For example, 500 pixels of
        // children under an AT_MOST 300 spec give a 300-wide view, and the rest becomes scroll
        // range.
        setMeasuredDimension(resolveSize(Math.max(totalWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxHeight + padV, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mDataChanged) {
            // 数据在 measure 之后才变: 重新取子 View 并量一次
            fillChildren();
            // Measured again at the current size so the new children have sizes before they are
            // placed.
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        }
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // For example, children ending at x = 520 with right padding 10 in a 400-wide view give
        // mMaxScroll = 130.
        mMaxScroll = Math.max(0, x + getPaddingRight() - (right - left));
        // When content shrinks, the current scroll is pulled back inside the new range.
        if (getScrollX() > mMaxScroll) {
            scrollTo(mMaxScroll, 0);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Each fling step also passes through the clamping scrollTo.
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including scrollBy, which calls scrollTo, is clamped to 0..mMaxScroll, and
        // y is forced to 0.
        super.scrollTo(Math.max(0, Math.min(x, mMaxScroll)), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 子 View 自己处理点击时，横向拖动超过 touchSlop 再接管
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                // A touch that lands during a fling is intercepted at once, so it stops the fling
                // without clicking a child.
                mDragging = !mScroller.isFinished();
                mScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // When nothing can scroll, it never intercepts, so children keep their own clicks.
                if (!mDragging && mMaxScroll > 0 && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    startDrag();
                    // mLastX is reset here so the first drag step does not jump by the slop
                    // distance.
                    mLastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child and sends it to
        // onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        if (mVelocity == null) {
            mVelocity = VelocityTracker.obtain();
        }
        mVelocity.addMovement(ev);
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 不能滚动又没有点击监听时不拦，让外层(列表行)处理点击
                if (mMaxScroll == 0 && getOnItemClickListener() == null) {
                    recycleVelocity();
                    // Returning false on down also means the rest of this gesture is not delivered
                    // here.
                    return false;
                }
                mDownX = mLastX = x;
                mScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The same slop rule as in interception, for touches that reached this view
                // directly.
                if (!mDragging && mMaxScroll > 0 && Math.abs(x - mDownX) > mTouchSlop) {
                    startDrag();
                }
                if (mDragging) {
                    // A finger moving left (x falling) gives a positive delta and shows later
                    // items.
                    scrollBy((int) (mLastX - x), 0);
                }
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // Velocity is in pixels per second, capped at mMaxFling. It is negated because
                    // a leftward swipe must raise scrollX.
                    mVelocity.computeCurrentVelocity(1000, mMaxFling);
                    int vx = (int) mVelocity.getXVelocity();
                    if (Math.abs(vx) > mMinFling) {
                        mScroller.fling(getScrollX(), 0, -vx, 0, 0, mMaxScroll, 0, 0);
                        postInvalidateOnAnimation();
                    }
                } else {
                    // Any release without a drag counts as a tap, even after movement within the
                    // slop.
                    performTap(x, ev.getY());
                }
                mDragging = false;
                recycleVelocity();
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                recycleVelocity();
                break;
        }
        return true;
    }

    private void startDrag() {
        mDragging = true;
        if (getParent() != null) {
            // Stops ancestors, such as a vertical list, from taking over for the rest of this
            // drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /** 点中的子 View 交给 OnItemClickListener */
    private void performTap(float x, float y) {
        // Touch coordinates are relative to the view, while children sit in scrolled content
        // coordinates, so scrollX is added.
        int cx = (int) x + getScrollX();
        int cy = (int) y + getScrollY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (cx >= child.getLeft() && cx < child.getRight() && cy >= child.getTop() && cy < child.getBottom()) {
                // Only the first child containing the point is clicked; a touch outside every
                // child does nothing.
                performItemClick(child, i, mAdapter.getItemId(i));
                return;
            }
        }
    }

    private void recycleVelocity() {
        if (mVelocity != null) {
            mVelocity.recycle();
            mVelocity = null;
        }
    }
}
