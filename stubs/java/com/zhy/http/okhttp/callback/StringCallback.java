// Stand-in for the com.zhy okhttputils library's StringCallback, written from this app's calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/** Both methods are called on the Android main thread. */
public abstract class StringCallback {
    /** response is null when no HTTP answer arrived; otherwise it is the (closed) non-2xx or unreadable answer. */
    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
