/*
 * Pages through a list of drawable ids as an endless loop: getCount reports Integer.MAX_VALUE, and
 * instantiateItem maps each position back into the list by remainder, creating a fresh ImageView
 * that destroyItem later removes.
 */
package com.weltafen.yyxt.myapplication;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyViewpagerAdapter extends PagerAdapter {
    private Context context;
    private List<Integer> images;

    public MyViewpagerAdapter(List<Integer> images, Context context) {
        this.context = context;
        this.images = images;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        // Wraps the position: with 3 images, position 7 gives 7 % 3 = 1, the second image; an
        // empty list makes this throw ArithmeticException.
        view.setImageResource(images.get(position % (images.size())));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {

        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
}
