/*
 * Keeps a lazily created, synchronized singleton list of activities. Activities register with
 * pushActivity and leave with popActivity. exitAllActivity finishes every registered activity that
 * is not already finishing and then empties the list.
 */
package com.sysanex.decoration.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, so logging out can close them all.
 */
public class ActivityManager {
    private static ActivityManager mInstance;

    /**
     * Holds strong references until an activity is popped or the list is cleared.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityManager getActivityManager() {
        if (mInstance == null) {
            mInstance = new ActivityManager();
        }
        return mInstance;
    }

    public void pushActivity(Activity activity) {
        // An activity pushed twice is stored once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every pushed activity that is still open.
     */
    public void exitAllActivity() {
        // Iterates a copy so that an activity popping itself while finishing does not change the
        // list being looped over.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
