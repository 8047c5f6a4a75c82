// Stand-in for the com.zhy okhttputils library, written from this app's calls.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

/** Entry point: {@code OkHttpUtils.get().url(u).build().execute(callback)}. */
public class OkHttpUtils {
    public static GetBuilder get() {
        return new GetBuilder();
    }
}
