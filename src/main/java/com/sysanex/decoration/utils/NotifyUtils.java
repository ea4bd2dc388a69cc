/*
 * Posts status-bar notifications on the "chat_message" channel under the id given to the
 * constructor. The constructor creates the channel on Android 8.0 and later. Each notify_mailbox
 * call builds the notification from its arguments and posts it under that id, so it replaces the
 * one shown before.
 */
package com.sysanex.decoration.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Posts a status-bar notification under a fixed id, so a new one replaces the last.
 */
public class NotifyUtils {
    /**
     * Shared by the channel created in the constructor and by every builder, so both must use this
     * id.
     */
    public static final String CHANNEL_ID = "chat_message";

    private Context mContext;
    private int NOTIFICATION_ID;
    private NotificationManager nm;

    public NotifyUtils(Context context, int ID) {
        this.mContext = context;
        this.NOTIFICATION_ID = ID;
        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 on; creating one with an existing id does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Tapping the notification sends pendingIntent; it clears itself unless ongoing.
     */
    public void notify_mailbox(PendingIntent pendingIntent, int smallIcon, int largeIcon, String ticker,
                               String title, String content, boolean sound, boolean vibrate, boolean ongoing) {
        // Bitmask of system defaults: sound and vibrate give DEFAULT_SOUND | DEFAULT_VIBRATE,
        // neither gives 0. On API 26 and later the channel's settings decide sound and vibration
        // instead.
        int defaults = 0;
        if (sound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), largeIcon))
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setDefaults(defaults)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing);
        // The same id on each call replaces the earlier notification rather than adding another.
        nm.notify(NOTIFICATION_ID, builder.build());
    }
}
