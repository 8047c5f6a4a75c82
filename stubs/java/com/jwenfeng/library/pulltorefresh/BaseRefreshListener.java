// Stand-in for the com.jwenfeng pulltorefresh library's BaseRefreshListener, written from this app's calls.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    /** Pulled down at the top of the list. */
    void refresh();

    /** Pulled up at the bottom of the list. */
    void loadMore();
}
