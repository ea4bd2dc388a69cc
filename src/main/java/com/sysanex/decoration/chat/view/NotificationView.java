/*
 * Callbacks that deliver a conversation's messages, the empty case, and finished delete and
 * mark-read requests.
 */
package com.sysanex.decoration.chat.view;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface NotificationView {
    void LoadNotificationList(List<EMMessage> list);
    void NoNotificationList();
    void ResultNotificationListDelete();
    void ResultNotificationListReaded();
}
