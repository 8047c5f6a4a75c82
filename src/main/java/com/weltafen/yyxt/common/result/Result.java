package com.weltafen.yyxt.common.result;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器返回的统一结构：msg 为 "ok" 表示成功，data 为内容；登录、注册与刷新 token 时返回 token 和过期时间。
 */
public class Result<T> {
    private String msg;
    private T data;
    private String token;
    @SerializedName("expired_at")
    private String expiredAt;
    private String error;

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public String getError() {
        return error;
    }
}
