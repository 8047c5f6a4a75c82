package com.weltafen.yyxt.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 单个 Toast: a new message replaces the one still showing instead of queueing behind it.
 */
public class SimplexToast {

    private static Toast mToast;

    public static void show(Context context, String message) {
        if (context == null) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
