package com.weltafen.yyxt.myapplication;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;
    private static final float MAX_SCALE = 1.0f;

    @Override
    public void transformPage(View view, float position) {
        // This branch also covers pages beyond -1, where scaleFactor stays at MIN_SCALE like the
        // pages beyond 1.
        if (position <= 1.0f ) {
            // (-Infinity, 1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, MIN_SCALE + ( 1.0f - MIN_SCALE) * (1 - Math.abs(position)));
            // scaleFactor is 1.0 at position 0 and 0.8 at ±1; position 0.5 gives 0.9.
            view.setScaleX(scaleFactor);
            //对右侧view进行translate操作
            if (position > 0) {
                // The shift is at most 2 pixels, pulling neighbours slightly toward the centre;
                // position 0 keeps its current translation.
                view.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                //对左侧view进行translate操作
                view.setTranslationX(scaleFactor * 2);
            }
            view.setScaleY(scaleFactor);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);

        }
    }
}
