/*
 * Keeps one shared instance holding the last Toast, so each call to toast() cancels the toast
 * still showing before it shows a short new one. Call getInstance before toast(), because
 * getInstance sets the context.
 */
package com.sysanex.decoration.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; a new message replaces the one still showing.
 */
public class UtilsToast {
    private static UtilsToast mInstance;

    private Context mContext;
    private Toast mToast;

    public static synchronized UtilsToast getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new UtilsToast();
        }
        // The application context is stored on every call, so the singleton never keeps an
        // activity. Each call replaces the previous caller's context.
        mInstance.mContext = context.getApplicationContext();
        return mInstance;
    }

    public void toast(String msg) {
        if (mToast != null) {
            // Cancelling first stops messages from queueing up one behind another.
            mToast.cancel();
        }
        mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
