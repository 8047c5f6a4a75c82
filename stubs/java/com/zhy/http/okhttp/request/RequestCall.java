// Stand-in for the com.zhy okhttputils library's RequestCall, written from this app's calls.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Runs the request on okhttp3's threads and hands the outcome to the callback on the main thread. */
public class RequestCall {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(StringCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        // The id is always 0 in this stub, whereas okhttputils passes the id set on its request
        // builder.
        int id = 0;
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) main.post(() -> callback.onError(call, null, e, id));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("request failed, response's code is: " + r.code());
                    String body = r.body() == null ? "" : r.body().string();
                    if (callback != null) main.post(() -> callback.onResponse(body, id));
                } catch (Exception e) {
                    if (callback != null) main.post(() -> callback.onError(call, response, e, id));
                }
            }
        });
    }
}
