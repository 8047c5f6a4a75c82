/*
 * Opens the app-private SharedPreferences file with the given name and keeps it for the object's
 * lifetime.
 */
package com.weltafen.yyxt.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 以 SharedPreferences 保存列表的文件 name；调用方目前只打开它。
 */
public class SharedPreferencesList {

    private final SharedPreferences preferences;

    public SharedPreferencesList(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
