/*
 * Fixes the setup order for a fragment's view: onCreateView passes the arguments to initBundle,
 * inflates getLayoutId() without attaching it, binds the views with ButterKnife, then calls
 * initWidget and initData, so both can use bound fields and mContext.
 */
package com.weltafen.yyxt.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * 碎片基类：initBundle 读取参数，inflate getLayoutId() 并绑定视图，再依次 initWidget、initData。
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected View mRoot;
    protected Bundle mBundle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is null when no arguments were set, so mBundle can be null.
        initBundle(getArguments());
        mRoot = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mRoot);
        initWidget(mRoot);
        initData();
        return mRoot;
    }

    protected abstract int getLayoutId();

    protected void initBundle(Bundle bundle) {
        mBundle = bundle;
    }

    protected void initWidget(View root) {
    }

    protected void initData() {
    }
}
