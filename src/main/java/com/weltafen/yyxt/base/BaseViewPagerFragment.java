package com.weltafen.yyxt.base;

/**
 * 含 ViewPager 的碎片：再次点中底部导航时由 NavFragment 通知刷新当前页。
 */
public abstract class BaseViewPagerFragment extends BaseFragment {

    public abstract void onTabReselect();
}
