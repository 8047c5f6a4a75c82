/*
 * Drives a detail screen's startup and turns every HTTP reply sent to mHandler into a Result for
 * setData. onCreate hands the launch extras to initBundle and runs initWidget then initData only
 * if initBundle agrees; initData is where a subclass starts its request with mHandler. Success and
 * failure replies both go through deliver, which parses the body with the type from getType. A
 * failure shows a network-error toast only when no Result could be read from its body.
 */
package com.weltafen.yyxt.base;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.widget.GsonUtils;
import com.weltafen.yyxt.widget.SimplexToast;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import cz.msebera.android.httpclient.Header;

/**
 * 详情类页面：initBundle 读取启动参数（返回 false 则关闭页面），再依次 initWidget、initData。
 * 所有请求都交给 mHandler，回复按 getType() 解析为 Result 后在主线程交给 setData。
 */
public abstract class BaseDetailActivity<T> extends BaseTitleActivity {

    protected TextHttpResponseHandler mHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            deliver(responseString);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // 服务器拒绝时也带着 msg 说明原因，交给 setData 显示；没有回复内容时提示网络错误
            if (!deliver(responseString)) {
                SimplexToast.show(getApplicationContext(), "网络错误");
            }
        }
    };

    /**
     * Returns true once a non-null Result was parsed, even when the screen is finishing and
     * setData is skipped. Returns false when parsing throws a RuntimeException or yields null,
     * which onFailure turns into the toast.
     */
    private boolean deliver(String responseString) {
        Type type = getType();
        // 不是 Result 的类型（如 List<MemberShip>）说明 data1 的类型，外面再包一层 Result
        if (!(type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == Result.class)) {
            // For example, a getType() of Result<X> is used as is, while a plain X becomes
            // Result<X>.
            type = TypeToken.getParameterized(Result.class, type).getType();
        }
        Result<T> result;
        try {
            result = GsonUtils.fromJson(responseString, type);
        } catch (RuntimeException e) {
            return false;
        }
        // A finishing activity still counts as delivered, so a late reply neither updates dying
        // views nor raises a toast.
        if (result == null || isFinishing()) {
            return result != null;
        }
        setData(result);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, but initBundle runs only after it, once
        // BaseTitleActivity has inflated and bound the views. A null extras bundle becomes an
        // empty one, so initBundle never gets null.
        Bundle extras = getIntent().getExtras();
        super.onCreate(savedInstanceState);
        if (!initBundle(extras == null ? new Bundle() : extras)) {
            finish();
            return;
        }
        initWidget();
        initData();
    }

    protected boolean initBundle(Bundle bundle) {
        return true;
    }

    protected void initWidget() {
    }

    protected void initData() {
    }

    protected abstract Type getType();

    protected void setData(Result<T> result) {
    }
}
