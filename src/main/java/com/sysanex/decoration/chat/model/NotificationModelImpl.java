/*
 * Loads, clears, marks read and deletes single messages of one chat SDK conversation, keeping the
 * local ChatInfo row in step. Each public method subscribes at once to an Observable that works on
 * the io scheduler and delivers to the listener on the main thread. The three private factories
 * wrap the SDK calls: the load source emits the conversation's messages, while the two delete
 * sources emit nothing and only complete. Mark-as-read instead uses an Observable supplied by
 * ChatInfoDaoHelper.ResetNewCount.
 */
package com.sysanex.decoration.chat.model;

import bean.ChatInfo;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import helper.ChatInfoDaoHelper;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotificationModelImpl implements NotificationModel {
    public NotificationModelImpl() {
    }

    @Override
    public void LoadNotificationList(String username, final OnLoadNotificationListListener lisenter) {
        // subscribeOn moves the conversation lookup onto the io pool, and observeOn brings the
        // callbacks back so the listener runs on the main thread.
        EMConversationObservable(username).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread ()).subscribe (new Observer<List<EMMessage>>() {
            @Override
            public void onCompleted() {

            }
            // A missing or empty conversation arrives here as an error, so it is reported as
            // NoData rather than as a failure.
            @Override
            public void onError(Throwable e) {
                lisenter.NoData();
            }
            @Override
            public void onNext(List<EMMessage> emMessages) {
                // The source never emits an empty list, but this guard also maps a null or empty
                // emission to NoData.
                if(emMessages!=null&&emMessages.size()>0){
                    lisenter.onSuccess(emMessages);
                }else {
                    lisenter.NoData();
                }
            }
        });
    }

    @Override
    public void NotificationListDeleteRequest(String username,final OnLoadNotificationListListener lisenter) {
        EMConversationDeObservable(username).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread ()).subscribe (new Observer<List<EMMessage>>() {
            // Completion, not onNext, signals the delete, because the delete source emits no
            // items.
            @Override
            public void onCompleted() {
                lisenter.onNotificationListDelete();
            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onNext(List<EMMessage> emMessages) {

            }
        });
    }

    @Override
    public void NotificationSingleDeleteRequest(String username, String msgId, final OnLoadNotificationListListener lisenter) {

        EMConversationDeSingleObservable(username,msgId).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread ()).subscribe (new Observer<List<EMMessage>>() {
            @Override
            public void onCompleted() {
                lisenter.onNotificationListDelete();
            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onNext(List<EMMessage> emMessages) {

            }
        });
    }

    @Override
    public void NotificationListReadedRequest(String username,final OnLoadNotificationListListener lisenter) {
        // ResetNewCount supplies its own Observable. Only its completion is reported, as
        // onNotificationListReaded.
        ChatInfoDaoHelper.getInstance().ResetNewCount(username).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread ()).subscribe (new Observer<ChatInfo>() {
            @Override
            public void onCompleted() {
                lisenter.onNotificationListReaded();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ChatInfo chatInfo) {

            }
        });
    }

    /**
     * onSuccess carries the messages from a load. Both delete paths share
     * onNotificationListDelete.
     */
    public interface OnLoadNotificationListListener{
        void onSuccess(List<EMMessage> list);
        void onNotificationListDelete();
        void onNotificationListReaded();
        void NoData();
    }

    /**
     * Emits the whole message list of the username's conversation once. It errors with the fixed
     * no-data text when the conversation is absent, has no messages, or the lookup throws.
     */
    private Observable<List<EMMessage>> EMConversationObservable(final String username){
        Observable<List<EMMessage>> myObservable = Observable.create(
                new Observable.OnSubscribe<List<EMMessage>> () {
                    @Override
                    public void call(Subscriber<? super List<EMMessage>> sub) {
                        try {
                            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(username);
                            if (conversation!=null&&conversation.getAllMessages().size()>0){
                                List<EMMessage> messages = conversation.getAllMessages();
                                sub.onNext(messages);
                            }else {
                                sub.onError(new Throwable("无数据"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            sub.onError(new Throwable("无数据"));
                        }
                        sub.onCompleted();
                    }
                }
        );
        return myObservable;
    }
    /**
     * Deletes the username's SDK conversation and clears the chat time and content on its local
     * row, then completes without emitting.
     */
    private Observable<List<EMMessage>> EMConversationDeObservable(final String username){
        Observable<List<EMMessage>> myObservable = Observable.create(
                new Observable.OnSubscribe<List<EMMessage>> () {
                    @Override
                    public void call(Subscriber<? super List<EMMessage>> sub) {
                        try {
                            EMClient.getInstance().chatManager().deleteConversation(username,true);
                            // The local row itself is kept; only its time and content are set to
                            // empty strings.
                            ChatInfoDaoHelper.getInstance().UpdataChatTime(username, "");
                            ChatInfoDaoHelper.getInstance().UpdataContent(username, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            sub.onError(new Throwable("无数据"));
                        }
                        sub.onCompleted();
                    }
                }
        );
        return myObservable;
    }
    /**
     * Removes one message, found by msgId, from the username's conversation. It then clears the
     * local row's chat time and content the same way a full delete does.
     */
    private Observable<List<EMMessage>> EMConversationDeSingleObservable(final String username,final String msgId){
        Observable<List<EMMessage>> myObservable = Observable.create(
                new Observable.OnSubscribe<List<EMMessage>> () {
                    @Override
                    public void call(Subscriber<? super List<EMMessage>> sub) {
                        try {
                            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(username);
                            // A null conversation makes this call throw, which is caught and
                            // reported as an error with the no-data text.
                            conversation.removeMessage(msgId);
                            ChatInfoDaoHelper.getInstance().UpdataChatTime(username, "");
                            ChatInfoDaoHelper.getInstance().UpdataContent(username, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            sub.onError(new Throwable("无数据"));
                        }
                        sub.onCompleted();
                    }
                }
        );
        return myObservable;
    }
}
