/*
 * Shows one conversation's messages in a RecyclerView; the conversation is chosen by the
 * "userName" intent extra. onCreate asks NotificationPresenterImpl for the list and to mark it
 * read. The presenter answers through the NotificationView callbacks, which refill messageList,
 * the list the adapter was given, or show the empty state. The menu item and a card's long press
 * both delete through the presenter, and ResultNotificationListDelete reloads the list.
 */
package com.sysanex.decoration.chat.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.hyphenate.chat.EMMessage;
import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.chat.ChatConstant;
import com.sysanex.decoration.chat.adapter.NotificationActivityAdapter;
import com.sysanex.decoration.chat.presenter.NotificationPresenterImpl;
import com.sysanex.decoration.chat.view.NotificationView;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息 / 通知: the messages of one pinned conversation, newest first. Opening marks them read;
 * a long press deletes one, the menu clears them all.
 */
public class NotificationActivity extends BaseActivity implements NotificationView,
        NotificationActivityAdapter.CardViewLongClickLisenter {
    private RecyclerView rv_notification;
    private NotificationActivityAdapter adapter;
    private List<EMMessage> messageList = new ArrayList<>();
    private NotificationPresenterImpl notificationPresenter;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.notificationactivity_layout);
        setLeftBack();
        // getExtras() is null without extras, so the intent must carry "userName"; it keys every
        // presenter call here.
        userName = getIntent().getExtras().getString("userName");
        // Only ChatConstant.ADMIN_NOTICE gets the title 通知; any other name, null included, gets
        // 系统消息.
        setHeadTitle(ChatConstant.ADMIN_NOTICE.equals(userName) ? "通知" : "系统消息");
        rv_notification = (RecyclerView) findViewById(R.id.rv_notification);
        rv_notification.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationActivityAdapter(this, messageList);
        rv_notification.setAdapter(adapter);
        notificationPresenter = new NotificationPresenterImpl(this);
        // Shows the loading state before the request; LoadNotificationList ends it with
        // loadSuccess, and NoNotificationList ends it with loadNoData.
        loadStart();
        notificationPresenter.RequestNotificationList(userName);
        notificationPresenter.NotificationListReadedRequest(userName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notificationactivity_menu, menu);
        // Returning true makes the inflated menu, with its clear item, visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notify_clear) {
            notificationPresenter.RequestNotificationListDelete(userName);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void LoadNotificationList(List<EMMessage> list) {
        loadSuccess();
        messageList.clear();
        // Refills the list the adapter holds instead of replacing it, so the adapter keeps seeing
        // the same object.
        messageList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void NoNotificationList() {
        messageList.clear();
        adapter.notifyDataSetChanged();
        loadNoData();
    }

    @Override
    public void ResultNotificationListDelete() {
        // Fetches the list again so the screen shows the result of the deletion.
        notificationPresenter.RequestNotificationList(userName);
    }

    @Override
    public void ResultNotificationListReaded() {
    }

    @Override
    public void LongClickView(EMMessage emMessage) {
        notificationPresenter.RequestNotificationSingleDelete(userName, emMessage.getMsgId());
    }
}
