// Stand-in for the com.zhy okhttputils library's GET builder, written from this app's calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public class GetBuilder {
    private String url;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    /** Throws IllegalArgumentException when no valid http(s) URL was given. */
    public RequestCall build() {
        if (url == null) throw new IllegalArgumentException("url can not be null.");
        return new RequestCall(new Request.Builder().url(url).get().build());
    }
}
