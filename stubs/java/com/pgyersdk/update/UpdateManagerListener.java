// Stand-in for the Pgyer app-update SDK's com.pgyersdk.update.UpdateManagerListener (an app-update
// service). The stand-in PgyUpdateManager never offers an update, so the statics only serve the
// listener's update branch.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {
    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    /** Reads the download address from an update reply of the form {"data":{"downloadURL":...}}. */
    public static AppBean getAppBeanFromString(String result) {
        try {
            return new AppBean(new JSONObject(result).getJSONObject("data").getString("downloadURL"));
        } catch (JSONException e) {
            return new AppBean(null);
        }
    }

    /** Hands the download address to the browser. */
    public static void startDownloadTask(Activity activity, String downloadURL) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadURL)));
    }
}
