/*
 * Checks network state through the application context's ConnectivityManager.
 */
package com.weltafen.yyxt.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.weltafen.yyxt.AppContext;

/**
 * Device state helpers.
 */
public class TDevice {

    /** 当前是否有可用网络(需要 ACCESS_NETWORK_STATE 权限) */
    public static boolean hasInternet() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.context()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service the device is treated as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Connecting counts as available, so true can come before traffic flows; no active network
        // gives false.
        return info != null && info.isConnectedOrConnecting();
    }
}
