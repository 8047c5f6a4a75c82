/*
 * Mirrors the server's JSON reply for Gson, which fills the private fields by name; any field
 * absent from the reply stays null.
 */
package com.weltafen.yyxt.common.result;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 服务器返回的统一结构：msg 为 "ok" 表示成功，data 为对象内容，data1 为按类型 T 解析的列表等内容；
 * 登录、注册与刷新 token 时返回 token 和过期时间。
 */
public class Result<T> {
    private String msg;
    /**
     * This is a raw Map, so Gson reads nested objects into maps and JSON numbers as Double.
     */
    private Map data;
    private T data1;
    private String token;
    /**
     * Read from the JSON key expired_at.
     */
    @SerializedName("expired_at")
    private String expiredAt;
    private String error;

    public String getMsg() {
        return msg;
    }

    public Map getData() {
        return data;
    }

    public T getData1() {
        return data1;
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
