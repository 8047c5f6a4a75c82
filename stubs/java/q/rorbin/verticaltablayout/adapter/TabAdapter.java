// Stand-in for the q.rorbin VerticalTabLayout library's TabAdapter, written from this app's calls.
package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.ITabView;

public interface TabAdapter {
    int getCount();

    ITabView.TabTitle getTitle(int position);

    /** Background colour (ARGB) of the tab; 0 leaves it transparent. */
    int getBackground(int position);

    ITabView.TabIcon getIcon(int position);

    ITabView.TabBadge getBadge(int position);
}
