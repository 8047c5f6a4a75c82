/*
 * Shows one ImageView per drawable id, with a page count equal to the list size, so positions
 * index the list directly without wrapping.
 */
package com.weltafen.yyxt.myapplication;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyVpAdater extends PagerAdapter{

    private Context context;
    private List<Integer> list;

    public MyVpAdater(Context context, List<Integer> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public boolean isViewFromObject(View view, Object o) {
        // Identity match works because instantiateItem returns the ImageView itself as the page
        // key.
        return view == o;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(list.get(position));
        container.addView(imageView);
        return imageView;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view added in instantiateItem; the object is that same ImageView.
        container.removeView((View) object);

    }
}
