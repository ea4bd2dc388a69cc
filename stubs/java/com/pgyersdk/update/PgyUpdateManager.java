// Stand-in for the Pgyer app-update SDK's com.pgyersdk.update.PgyUpdateManager (an app-update
// service): it always answers "no update", on the main thread after the caller returns.
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PgyUpdateManager {
    public static void register(Activity activity, final UpdateManagerListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoUpdateAvailable();
            }
        });
    }
}
