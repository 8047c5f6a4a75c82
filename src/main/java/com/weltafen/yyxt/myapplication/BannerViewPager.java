/*
 * Builds an endless image carousel inside a FrameLayout: a ViewPager filled by BannerAdapter, with
 * a row of indicator dots over its bottom center. The setters only store values; finishConfig
 * applies them, builds the adapter and dots, jumps to a middle page and may start the timer. The
 * timer is the mTurn Runnable posted on a main-thread Handler. Attach, detach, window visibility
 * and touches drive startTimer and stopTimer, and mRunning keeps at most one turn pending.
 */
package com.weltafen.yyxt.myapplication;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: an endless ViewPager of drawable images with indicator points, turned automatically by a
 * Handler and paused while touched. Configured by chained calls ending in finishConfig(); all sizes
 * are in dp.
 */
public class BannerViewPager extends FrameLayout {

    /** 点击轮播图，position 为图片在列表中的下标 */
    public interface OnClickBannerListener {
        void onBannerClick(int position);
    }

    /**
     * Dot diameter in dp.
     */
    private static final int POINT_SIZE = 8;

    private final ViewPager mPager;
    private final LinearLayout mPoints;
    /**
     * Bound to the main looper, so mTurn runs on the UI thread, where the pager may be changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Empty until initBanner; an empty list makes finishConfig leave the pager without an adapter.
     */
    private List<Integer> mImages = new ArrayList<>();
    private boolean mGallery;
    private int mPageMargin;
    private int mSideMargin;
    private int mPointMargin = 3;
    private int mPointBottom = 7;
    private int mRadius;
    /**
     * 0, the default, keeps the carousel still, because startTimer needs a positive delay.
     */
    private long mDelay;
    private BannerAdapter mAdapter;
    private OnClickBannerListener mListener;
    /**
     * True while mTurn is scheduled or repeating. startTimer checks it, so a second call does not
     * post a second Runnable and double the speed.
     */
    private boolean mRunning;

    // 定时翻到下一页
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            // Stops the chain if a run still happens after stopTimer has cleared the flag.
            if (!mRunning) {
                return;
            }
            // Advancing one page at a time over the huge page count never reaches an end in
            // practice.
            mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
            mHandler.postDelayed(this, mDelay);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPoints = new LinearLayout(context);
        mPoints.setOrientation(LinearLayout.HORIZONTAL);
        addView(mPoints, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The dots follow every page change, whether it comes from a swipe, the timer or
                // setCurrentItem.
                selectPoint(position);
            }
        });
    }

    /**
     * @param images    drawable 资源 id
     * @param isGallery true: 两侧露出的相邻页缩小显示(画廊效果)
     */
    public BannerViewPager initBanner(List<Integer> images, boolean isGallery) {
        // The list is copied, so later changes to the caller's list do not affect the banner.
        mImages = new ArrayList<>(images);
        mGallery = isGallery;
        return this;
    }

    /**
     * @param pageMargin 页与页的间距
     * @param sideMargin 左右两侧露出相邻页的宽度
     */
    public BannerViewPager addPageMargin(int pageMargin, int sideMargin) {
        mPageMargin = pageMargin;
        mSideMargin = sideMargin;
        return this;
    }

    /** 指示点之间的间距 */
    public BannerViewPager addPointMargin(int margin) {
        mPointMargin = margin;
        return this;
    }

    /** 自动翻页间隔(秒)，0 不自动翻页 */
    public BannerViewPager addStartTimer(int seconds) {
        // Multiplies in long; 3 seconds gives 3000 ms.
        mDelay = seconds * 1000L;
        return this;
    }

    /** 指示点距底部的距离 */
    public BannerViewPager addPointBottom(int bottom) {
        mPointBottom = bottom;
        return this;
    }

    /** 图片圆角半径 */
    public BannerViewPager addRoundCorners(int radius) {
        mRadius = radius;
        return this;
    }

    /** 按前面的设置生成页面和指示点，并开始轮播 */
    public BannerViewPager finishConfig() {
        // Stops any running timer first, so reconfiguring never leaves an old schedule going.
        stopTimer();
        int side = dp(mSideMargin);
        // Side padding with clipToPadding off lets the neighbor pages show in the padding; dp
        // converts every configured size.
        mPager.setPadding(side, 0, side, 0);
        mPager.setClipToPadding(false);
        mPager.setPageMargin(dp(mPageMargin));
        // Keeps two pages alive on each side, so the pages peeking into the padding are already
        // built.
        mPager.setOffscreenPageLimit(2);
        if (mGallery) {
            final ZoomPageTransformer zoom = new ZoomPageTransformer();
            mPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // ViewPager 的 position 含左内边距，换算成居中页为 0
                    int client = mPager.getWidth() - mPager.getPaddingLeft() - mPager.getPaddingRight();
                    // Example: a 1080 px pager with 100 px side padding has a client width of 880
                    // px, so every position is shifted by 100/880 ≈ 0.114 before
                    // ZoomPageTransformer sees it.
                    zoom.transformPage(page, client > 0 ? position - (float) mPager.getPaddingLeft() / client : position);
                }
            });
        } else {
            // Without gallery mode, any earlier transformer is removed.
            mPager.setPageTransformer(false, null);
        }
        // The dots are rebuilt from scratch. The cast below holds because the constructor added
        // mPoints with FrameLayout.LayoutParams.
        mPoints.removeAllViews();
        ((LayoutParams) mPoints.getLayoutParams()).bottomMargin = dp(mPointBottom);
        if (mImages.isEmpty()) {
            // 没有图片: 空的 Integer.MAX_VALUE 页会取模 0 出错，不设适配器
            mAdapter = null;
            mPager.setAdapter(null);
            return this;
        }
        mAdapter = new BannerAdapter(mImages, getContext(), dp(mRadius));
        // The listener stored by addBannerListener is passed on here, so it may be set before or
        // after finishConfig.
        mAdapter.setOnClickBannerListener(mListener);
        mPager.setAdapter(mAdapter);
        // A single image gets no dots, and selectPoint then loops over zero children.
        if (mImages.size() > 1) {
            for (int i = 0; i < mImages.size(); i++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(POINT_SIZE), dp(POINT_SIZE));
                lp.leftMargin = lp.rightMargin = dp(mPointMargin);
                mPoints.addView(new View(getContext()), lp);
            }
        }
        // 从中间开始，两个方向都能一直滑，且第一页是第一张图
        int half = Integer.MAX_VALUE / 2;
        // Example with 4 images: half is 1073741823 and half % 4 is 3, so the pager starts at
        // 1073741820. That is an exact multiple of 4, so it shows image 0.
        mPager.setCurrentItem(half - half % mImages.size(), false);
        // Colors the dots for the start page at once.
        selectPoint(mPager.getCurrentItem());
        // When the view is not yet attached, onAttachedToWindow starts the timer instead.
        if (isAttachedToWindow()) {
            startTimer();
        }
        return this;
    }

    public BannerViewPager addBannerListener(OnClickBannerListener listener) {
        mListener = listener;
        // If the pages already exist, the new listener reaches them through the adapter.
        if (mAdapter != null) {
            mAdapter.setOnClickBannerListener(listener);
        }
        return this;
    }

    private void selectPoint(int position) {
        // With no dots, count is 0 and the loop does not run, so no modulo by zero happens.
        int count = mPoints.getChildCount();
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white; the others are half-transparent white.
            dot.setColor(i == position % count ? 0xFFFFFFFF : 0x80FFFFFF);
            mPoints.getChildAt(i).setBackground(dot);
        }
    }

    private void startTimer() {
        // Needs a positive delay, an adapter and more than one image; otherwise the call does
        // nothing.
        if (!mRunning && mDelay > 0 && mAdapter != null && mImages.size() > 1) {
            mRunning = true;
            mHandler.postDelayed(mTurn, mDelay);
        }
    }

    private void stopTimer() {
        mRunning = false;
        mHandler.removeCallbacks(mTurn);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停轮播，松开后重新计时
        int action = ev.getActionMasked();
        // Down stops the timer and removes the pending turn; up or cancel restarts it with a full
        // delay.
        if (action == MotionEvent.ACTION_DOWN) {
            stopTimer();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTimer();
        }
        // The event still goes to the pager, so swiping works while the timer is paused.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before super removes any pending turn, so none runs on a detached view.
        stopTimer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // 界面退到后台时暂停，回到前台继续
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
