/*
 * Request parameters that can carry a timestamp in whole seconds.
 */
package com.weltafen.yyxt.common.param;

import com.loopj.android.http.RequestParams;

/**
 * 请求参数。
 */
public class Params extends RequestParams {

    /**
     * 附上请求时间（秒），供服务器校验请求时效。
     */
    public void generateVerification() {
        // Integer division drops the milliseconds: 12345 ms becomes "12".
        put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
    }
}
