/*
 * Reports the screen size in pixels from the display metrics of the application context.
 * getInstance builds a new object on every call and caches nothing.
 */
package com.sysanex.decoration.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class WindowUtils {
    private final Context mContext;

    private WindowUtils(Context context) {
        // Only the application context is kept, so an instance can outlive the activity that
        // created it.
        mContext = context.getApplicationContext();
    }

    public static WindowUtils getInstance(Context context) {
        return new WindowUtils(context);
    }

    /**
     * {width, height} of the screen in pixels.
     */
    public int[] getWindowSize() {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
