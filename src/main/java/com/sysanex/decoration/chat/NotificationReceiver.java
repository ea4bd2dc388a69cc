/*
 * Handles a tap on a chat notification by bringing the app forward. If the app's process is alive
 * but not in front, it opens the message list on top of a fresh main screen. If the app is alive
 * and in front, nothing happens. If it is not running, it starts the app's launcher activity.
 */
package com.sysanex.decoration.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sysanex.decoration.chat.ui.ChatListActivity;
import com.sysanex.decoration.chat.utils.ChatUtils;
import com.sysanex.decoration.main.ui.MainActivity;
import com.sysanex.decoration.utils.Utils;

/**
 * 环信消息推送点击接收广播
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Utils.isAppAlive(context, "com.sysanex.decoration")){//应用已经启动过
            if (!ChatUtils.isFront()){
                //应用退居后台
                //开启应用
                Intent mainIntent = new Intent(context, MainActivity.class);
                // NEW_TASK with CLEAR_TASK empties any existing task first, so the rebuilt stack
                // is exactly MainActivity and then ChatListActivity.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                //开启消息列表页面
                Intent detailIntent = new Intent(context, ChatListActivity.class);
                Intent[] intents = {mainIntent, detailIntent};
                // The intents start in array order, so Back from the message list returns to the
                // main screen.
                context.startActivities(intents);
            }
        }else {//应用没有启动过
            //启动app
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.sysanex.decoration");
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntent);
        }
    }
}
