/*
 * Keeps the running Application in a static field that onCreate sets before initializing the HTTP
 * client with it, so context() returns null until then.
 */
package com.weltafen.yyxt;

import android.app.Application;

import com.weltafen.yyxt.api.ApiHttpClient;

/**
 * 应用入口：初始化网络客户端，并给不持有 Context 的类（holder 等）提供全局 Context。
 */
public class AppContext extends Application {
    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ApiHttpClient.init(this);
    }

    public static AppContext context() {
        return instance;
    }
}
