/*
 * Connects a NotificationView to NotificationModelImpl, passing itself as the model's listener for
 * every request. Requests go straight to the model, and each callback is relayed to the matching
 * view method: message list, no data, list deleted, or list read. The full delete and the
 * single-message delete both end in the same ResultNotificationListDelete call. The view therefore
 * cannot tell them apart from the callback alone.
 */
package com.sysanex.decoration.chat.presenter;

import com.hyphenate.chat.EMMessage;
import com.sysanex.decoration.chat.model.NotificationModelImpl;
import com.sysanex.decoration.chat.view.NotificationView;

import java.util.List;

public class NotificationPresenterImpl implements NotificationPresenter, NotificationModelImpl.OnLoadNotificationListListener {
    private NotificationView notificationView;
    private NotificationModelImpl notificationModelImpl;

    public NotificationPresenterImpl(NotificationView notificationView) {
        this.notificationView=notificationView;
        this.notificationModelImpl=new NotificationModelImpl();
    }

    @Override
    public void onSuccess(List<EMMessage> list) {
        notificationView.LoadNotificationList(list);
    }

    @Override
    public void NoData() {
        notificationView.NoNotificationList();
    }

    /**
     * Reached after either a whole-conversation delete or a single-message delete.
     */
    @Override
    public void onNotificationListDelete() {
        notificationView.ResultNotificationListDelete();
    }

    @Override
    public void onNotificationListReaded() {
        notificationView.ResultNotificationListReaded();
    }

    @Override
    public void RequestNotificationList(String username) {
        notificationModelImpl.LoadNotificationList(username,this);
    }

    @Override
    public void RequestNotificationListDelete(String username) {
        notificationModelImpl.NotificationListDeleteRequest(username,this);
    }

    @Override
    public void NotificationListReadedRequest(String username) {
        notificationModelImpl.NotificationListReadedRequest(username,this);
    }

    @Override
    public void RequestNotificationSingleDelete(String username, String msgId) {
        notificationModelImpl.NotificationSingleDeleteRequest(username,msgId,this);
    }
}
