/*
 * Keeps the signed-in user as Gson JSON under the "user" key of the private "account" preferences
 * file. Each getUser call, and so each getUserId call, parses that JSON again, so callers see the
 * latest saved user without holding a copy.
 */
package com.weltafen.yyxt.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.weltafen.yyxt.AppContext;
import com.weltafen.yyxt.user.bean.User;

/**
 * 当前登录用户，保存在 SharedPreferences 中，重启后仍在。未登录时返回一个没有 token 的空用户。
 */
public final class AccountHelper {
    private static final String KEY_USER = "user";

    private AccountHelper() {
    }

    private static SharedPreferences preferences() {
        return AppContext.context().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public static User getUser() {
        String json = preferences().getString(KEY_USER, null);
        return json == null ? new User() : new Gson().fromJson(json, User.class);
    }

    public static String getUserId() {
        return getUser().getId();
    }

    /**
     * commit() writes synchronously, so a getUser call right after this one already returns the
     * new user.
     */
    public static void updateUserCache(User user) {
        preferences().edit().putString(KEY_USER, new Gson().toJson(user)).commit();
    }

    public static void clearUserCache() {
        preferences().edit().remove(KEY_USER).commit();
    }
}
