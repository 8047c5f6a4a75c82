/*
 * Supplies three text-only tabs, built from a fixed list of titles, to a vertical tab layout:
 * getCount and getTitle read that list, icons and badges are null, and each tab background is
 * opaque white.
 */
package com.weltafen.yyxt.myapplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

public class MyTabAdapter implements TabAdapter {
    List<String> menus = new ArrayList<>();

    public MyTabAdapter() {
        // These titles match, character for character, the names vcount switches on.
        Collections.addAll(menus, "首页", "老师", "我的");
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public ITabView.TabTitle getTitle(int position) {
        return new ITabView.TabTitle.Builder()
                .setContent(menus.get(position))
                .setTextColor(0XFFEB6877, 0XFFFFFFFF)
                .setTextSize(30)
                .build();
    }

    @Override
    public ITabView.TabIcon getIcon(int position){
        return null;
    }

    @Override
    public ITabView.TabBadge getBadge(int position){
        return null;
    }
    @Override
    public int getBackground(int i) {
        return 0XFFFFFFFF;
    }

}
