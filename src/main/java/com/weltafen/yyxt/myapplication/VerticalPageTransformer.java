package com.weltafen.yyxt.myapplication;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalPageTransformer  implements ViewPager.PageTransformer{
    private float MIN_SCALE = 0.5f;
    @Override
    public void transformPage(View page, float position) {
        // position is the page's offset from the current page in page widths: 0 is centred, -1 is
        // one page to the left.
        if (position < -1) { // [-Infinity,-1) // This page is way off-screen to the left.
            page.setAlpha(0);
        } else if (position <= 0) { // [-1,0] // Modify the default slide transition to shrink the page as well
            // Alpha fades from 1 at position 0 to 0 at -1.
            page.setAlpha(position + 1);
            //不管拖动方向，page都从左拖出屏幕
            page.setTranslationX(-page.getWidth() * position);
            //轴心在page底部
            page.setPivotY(page.getMeasuredHeight());
            // Pivot sits at the bottom centre; the width is halved with integer division.
            page.setPivotX(page.getMeasuredWidth() / 2);
            // TranslationX cancels the default horizontal slide, and this moves the page
            // vertically instead.
            page.setTranslationY(page.getHeight() * position);
            //计算缩放比例
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            // Scale runs from 1 at position 0 to MIN_SCALE at -1; position -0.5 gives 0.75.
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else if (position <= 1) { // (0,1]
            page.setAlpha(1);
            // Same swap of horizontal for vertical movement, but with no fade or scale.
            page.setTranslationX(-page.getWidth() * position);
            page.setTranslationY(page.getHeight() * position);

        } else { // (1,+Infinity] // This page is way off-screen to the right.
            page.setAlpha(0);
            page.setTranslationY(position * page.getHeight());
        }
    }
}
