/*
 * Builds a ProgressDialog with the given message and returns it without showing it.
 */
package com.weltafen.yyxt.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Dialog factory.
 */
public class DialogHelper {

    /**
     * 转圈的等待对话框，点外面不消失，返回键可取消；调用方负责 show 和 dismiss
     */
    public static ProgressDialog getProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // No progress value to set: the dialog only shows a spinner.
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
