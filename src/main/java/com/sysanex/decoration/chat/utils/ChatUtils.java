package com.sysanex.decoration.chat.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sysanex.decoration.chat.ui.ChatActivity;
import com.sysanex.decoration.chat.ui.ChatBoxActivity;
import com.sysanex.decoration.chat.ui.ChatListActivity;
import com.sysanex.decoration.main.ui.MainActivity;

/**
 * The user's IM account, and which of the app's screens is in front.
 */
public class ChatUtils {

    /**
     * The IM account name of a user is the user's PassId.
     */
    public static String getChatName(String passid) {
        return passid;
    }

    /**
     * The IM account password of a user is also the user's PassId.
     */
    public static String getChatPassWord(String passid) {
        return passid;
    }

    private static ActivityRecord activityRecord = new ActivityRecord();

    /**
     * Called once from the application's onCreate.
     */
    public static void registerActivityRecord(Application application) {
        activityRecord = new ActivityRecord();
        application.registerActivityLifecycleCallbacks(activityRecord);
    }

    /**
     * True while one of the app's activities is started.
     */
    public static boolean isFront() {
        return activityRecord.startedCount > 0;
    }

    /**
     * True while the chat screen is the resumed activity.
     */
    public static boolean isChating() {
        return ChatActivity.class.getName().equals(getForemostActivity());
    }

    /**
     * True while the chat list or the chat box (whose messages tab lists the conversations) is the resumed activity.
     */
    public static boolean isRefreshActivity() {
        String foremost = getForemostActivity();
        return ChatListActivity.class.getName().equals(foremost) || ChatBoxActivity.class.getName().equals(foremost);
    }

    /**
     * True while the home screen is the resumed activity.
     */
    public static boolean isRefreshMainActivity() {
        return MainActivity.class.getName().equals(getForemostActivity());
    }

    /**
     * Class name of the resumed activity, or "" when none of the app's activities is resumed.
     */
    public static String getForemostActivity() {
        return activityRecord.foremost;
    }

    private static class ActivityRecord implements Application.ActivityLifecycleCallbacks {
        private int startedCount;
        private String foremost = "";

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            foremost = activity.getClass().getName();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (foremost.equals(activity.getClass().getName())) {
                foremost = "";
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
