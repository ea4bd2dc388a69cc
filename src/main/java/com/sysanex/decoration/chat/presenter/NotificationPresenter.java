/*
 * Contract for loading, clearing, marking read and deleting one message of a username's
 * notification conversation.
 */
package com.sysanex.decoration.chat.presenter;

public interface NotificationPresenter {
    void RequestNotificationList(String username);
    void RequestNotificationListDelete(String username);
    void NotificationListReadedRequest(String username);
    void RequestNotificationSingleDelete(String username,String msgId);
}
