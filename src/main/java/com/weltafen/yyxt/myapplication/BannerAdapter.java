/*
 * Styles each page that LoopAdapter creates. It crops the image to fill, can round its corners
 * through an outline clip, and attaches a click that reports the position modulo the image count.
 * The listener is read when a click happens, so setting it after the pages exist still takes
 * effect.
 */
package com.weltafen.yyxt.myapplication;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import java.util.List;

/**
 * Banner pages: the endless LoopAdapter pages, cropped to fill, with rounded corners, and a click
 * that reports the real image index to BannerViewPager's listener.
 */
public class BannerAdapter extends LoopAdapter {

    private final int mSize;
    private final float mRadius;
    private BannerViewPager.OnClickBannerListener mListener;

    /**
     * @param radius 圆角半径(px)，0 为直角
     */
    public BannerAdapter(List<Integer> images, Context context, float radius) {
        super(images, context);
        // Must be above zero for the modulo below; BannerViewPager builds this adapter only with a
        // non-empty list.
        mSize = images.size();
        mRadius = radius;
    }

    public void setOnClickBannerListener(BannerViewPager.OnClickBannerListener listener) {
        mListener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast requires LoopAdapter to return an ImageView for each page.
        ImageView view = (ImageView) super.instantiateItem(container, position);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (mRadius > 0) {
            // The outline follows the view's current size, so the corners stay rounded after a
            // resize; setClipToOutline then crops the image to that outline.
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), mRadius);
                }
            });
            view.setClipToOutline(true);
        }
        // Example: with 4 images, page 1073741821 reports index 1.
        final int index = position % mSize;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBannerClick(index);
                }
            }
        });
        return view;
    }
}
