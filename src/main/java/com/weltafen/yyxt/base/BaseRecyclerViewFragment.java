/*
 * Runs a paged list: the subclass's requestData sends a request for page mPageNo to mHandler, and
 * onPage turns the reply into rows. The first load comes from initData. Pull-to-refresh and
 * onTabReselect reset to page 1. The scroll listener asks for the next page when the last row is
 * visible, nothing is loading and fewer rows are shown than total. mLoading and mTotal are shared
 * between the scroll listener and the reply handler, which calls endLoading before anything else.
 */
package com.weltafen.yyxt.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.widget.SimplexToast;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * 分页列表：下拉刷新回到第一页，滑到底部且还有数据时加载下一页（mPageNo）。
 * 回复的 data 是 {list, total}（或直接是数组），list 按 getType() 中 Result 的类型参数解析。
 */
public abstract class BaseRecyclerViewFragment<T> extends BaseFragment
        implements BaseRecyclerViewAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    protected BaseRecyclerViewAdapter<T> mAdapter;
    /**
     * Subclasses read this in requestData; it is 1 on the first load and after a refresh, and
     * grows by one for each extra page.
     */
    protected int mPageNo = 1;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * True from a request until its reply arrives, so the scroll listener starts no second page
     * request in the meantime.
     */
    private boolean mLoading;
    /**
     * -1 means unknown; since no row count is below -1, no further page is loaded until a reply
     * reports a total.
     */
    private int mTotal = -1;

    protected TextHttpResponseHandler mHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            onPage(responseString);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            endLoading();
            if (mContext != null) {
                SimplexToast.show(mContext, "读取数据失败！");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mRefreshLayout = root.findViewById(R.id.swipe_layout);
        mRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = getRecyclerAdapter();
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Example: with 20 rows, atEnd is true once row 19 is the last visible one.
                boolean atEnd = layoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1;
                // dy > 0 means a scroll towards the end. With a total of 45 and 20 rows loaded,
                // page 2 is requested; at 45 rows the requests stop.
                if (dy > 0 && atEnd && !mLoading && mAdapter.getItemCount() < mTotal) {
                    mPageNo++;
                    mLoading = true;
                    requestData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mLoading = true;
        requestData();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh behaves exactly like reselecting the tab.
        onTabReselect();
    }

    /** 回到第一页重新读取 */
    public void onTabReselect() {
        mPageNo = 1;
        mLoading = true;
        requestData();
    }

    private void onPage(String responseString) {
        // Runs first so the refresh spinner stops and paging can resume even when the body cannot
        // be used.
        endLoading();
        if (mAdapter == null) {
            return;
        }
        JsonElement data;
        try {
            // A body that is not a JSON object makes this throw; the reply is then ignored and the
            // current rows stay.
            data = JsonParser.parseString(responseString).getAsJsonObject().get("data");
        } catch (RuntimeException e) {
            return;
        }
        // Rows are cleared only after the body has parsed, so a failed refresh leaves the old list
        // on screen.
        if (mPageNo == 1) {
            mAdapter.clear();
        }
        if (data == null || data.isJsonNull()) {
            // With no data, total becomes the current row count, which stops further paging.
            mTotal = mAdapter.getItemCount();
            return;
        }
        // When data is an object such as {"list": [...], "total": 45}, the rows come from list.
        // When data is itself an array, it is used directly and mTotal keeps its value.
        JsonElement list = data;
        if (data.isJsonObject()) {
            JsonObject page = data.getAsJsonObject();
            list = page.get("list");
            // A missing total resets mTotal to -1, which stops paging.
            mTotal = page.has("total") ? page.get("total").getAsInt() : -1;
        }
        // getType() must be a parameterized type whose first argument is the row type, so
        // Result<X> makes the rows be read as List<X>. Any other type makes this cast fail.
        Type itemType = ((ParameterizedType) getType()).getActualTypeArguments()[0];
        List<T> items = new Gson().fromJson(list, TypeToken.getParameterized(List.class, itemType).getType());
        // Gson returns null when list is missing, and nothing is added then.
        if (items != null) {
            mAdapter.addAll(items);
        }
    }

    private void endLoading() {
        mLoading = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    protected abstract BaseRecyclerViewAdapter<T> getRecyclerAdapter();

    protected abstract Type getType();

    protected abstract void requestData();

    @Override
    public void onItemClick(int position, long itemId) {
    }

    @Override
    public void onLongClick(int position, long itemId) {
    }
}
