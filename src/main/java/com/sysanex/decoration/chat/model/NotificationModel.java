/*
 * Contract for four actions on one conversation, keyed by username: load its messages, delete all
 * of them, mark them as read, and delete one message by id. All four report through one listener.
 */
package com.sysanex.decoration.chat.model;

public interface NotificationModel {
    void LoadNotificationList(String username, NotificationModelImpl.OnLoadNotificationListListener lisenter);
    void NotificationListDeleteRequest(String username,NotificationModelImpl.OnLoadNotificationListListener lisenter);
    void NotificationListReadedRequest(String username,NotificationModelImpl.OnLoadNotificationListListener lisenter);
    void NotificationSingleDeleteRequest(String username,String msgId,NotificationModelImpl.OnLoadNotificationListListener lisenter);
}
