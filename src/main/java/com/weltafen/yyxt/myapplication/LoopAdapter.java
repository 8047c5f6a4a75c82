package com.weltafen.yyxt.myapplication;

import android.content.Context;

import java.util.List;

/**
 * Endless image pager adapter: the looping MyViewpagerAdapter under the name IndexFragment uses.
 */
public class LoopAdapter extends MyViewpagerAdapter {

    public LoopAdapter(List<Integer> images, Context context) {
        super(images, context);
    }
}
