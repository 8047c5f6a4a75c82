package com.weltafen.yyxt.myapplication;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Applies one scale to every page of a ViewPager.
 */
public class MyGallyPageTransformer implements ViewPager.PageTransformer {
    //图片缩放的额最小倍数
    private static final float min_scale = 3.2f;
    @Override
    public void transformPage(View view, float position) {

        //(1-|position|) 介于0-1之间
        float scale = Math.max(min_scale, 1 - Math.abs(position));
        // 1 - |position| never exceeds 1, so Math.max always yields min_scale (3.2); every branch
        // below applies the same 3.2x scale whatever the position.
        if (position < -1) { // [-infinity,-1)
        // This page is way off-screen to the left.
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else if (position < 0) { // [-1,0)
        //放大到指定的倍数
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else if (position >= 0 && position < 1) { // [0,1)
            view.setScaleX(scale);
            view.setScaleY(scale);

        } else if (position >= 1) { // [1,+infinity)
        // This page is way off-screen to the right.
            view.setScaleX(scale);
            view.setScaleY(scale);

        }
    }
}
