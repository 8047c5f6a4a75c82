/*
 * Shrinks and optionally fades ViewPager pages by their distance from the center: inside (-1, 1)
 * scale and alpha ease linearly toward MIN_SCALE and MIN_ALPHA, and beyond that range pages hold
 * those limits.
 */
package com.weltafen.yyxt.myapplication;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 花式翻页之缩小动画
 */
public class ZoomPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MAX_SCALE = 1.0f;

    /**
     * 1.0 by default, which keeps every page fully opaque; the float constructor lowers it.
     */
    private float MIN_ALPHA = 1.0f;

    public ZoomPageTransformer() {
    }

    /**
     * @param alpha 透明度
     */
    public ZoomPageTransformer(float alpha) {
        MIN_ALPHA = alpha;
    }


    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);
        } else if (position < 1) {
            // At position 0.5: 0.85 + 0.15 * 0.5 = 0.925; the same number, in pixels, becomes a
            // small inward x shift.
            float scaleFactor = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));

            if (position > 0) {
                page.setTranslationX(-scaleFactor);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor);
            }

            page.setScaleY(scaleFactor);
            page.setScaleX(scaleFactor);
            page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position)));
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);
        }
    }
}
