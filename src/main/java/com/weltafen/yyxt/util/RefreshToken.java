/*
 * Swaps the cached token for a fresh one: token() sends the current token and returns at once, and
 * the response handler later writes the new token and its expiry into the cached user.
 */
package com.weltafen.yyxt.util;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.common.param.Params;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.user.AccountHelper;
import com.weltafen.yyxt.user.bean.User;
import com.weltafen.yyxt.widget.GsonUtils;

import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * 刷新登录 token：用当前 token 换一个新的，并连同过期时间存回 AccountHelper。未登录时什么也不做。
 */
public class RefreshToken {

    public static void token() {
        User user = AccountHelper.getUser();
        if (user.getToken() == null) {
            return;
        }
        Params params = new Params();
        params.put("token", user.getToken());
        try {
            YuanbaoApi.refreshToken(params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    Result<Map> result = GsonUtils.fromJson(responseString, new TypeToken<Result<Map>>() {
                    }.getType());
                    // A reply that does not parse or has no top-level token leaves the stored
                    // token as it was.
                    if (result != null && result.getToken() != null) {
                        // Reads the cached user anew when the reply arrives, not the one from the
                        // start, and changes only its token and expiry before saving it.
                        User current = AccountHelper.getUser();
                        current.setToken(result.getToken());
                        current.setExpiredAt(result.getExpiredAt());
                        AccountHelper.updateUserCache(current);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            // Send failures are only printed, so the caller gets no signal either way.
            e.printStackTrace();
        }
    }
}
