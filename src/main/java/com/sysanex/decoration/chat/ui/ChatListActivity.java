/*
 * Shows the stored conversation list in a swipe-menu list and keeps it current through a
 * ChatListPresenterImpl, which calls back into the ChatListView methods LoadChatList or
 * NoChatList. A load runs on every onResume and whenever a refreshChatList EventBus event arrives
 * between onResume and onPause. Swiping a row offers one delete item that asks the presenter to
 * delete the chat and removes the row locally, except for the first two rows. Tapping a row opens
 * NotificationActivity for system or admin notices and ChatActivity for other chats.
 */
package com.sysanex.decoration.chat.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import bean.ChatInfo;

import butterknife.BindView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.EventInfo;
import com.sysanex.decoration.chat.adapter.ChatListActivityAdapter;
import com.sysanex.decoration.chat.presenter.ChatListPresenterImpl;
import com.sysanex.decoration.chat.view.ChatListView;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.Utils;
import com.sysanex.decoration.utils.UtilsLog;
import com.sysanex.decoration.utils.UtilsToast;
import com.sysanex.decoration.widget.swipemenulistview.SwipeMenu;
import com.sysanex.decoration.widget.swipemenulistview.SwipeMenuCreator;
import com.sysanex.decoration.widget.swipemenulistview.SwipeMenuItem;
import com.sysanex.decoration.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息列表
 */
public class ChatListActivity extends BaseActivity implements ChatListView, AdapterView.OnItemClickListener,
        SwipeMenuListView.OnMenuItemClickListener {

    @BindView(R.id.chat_list)
    SwipeMenuListView chatListView;
    /**
     * Passed to the adapter in initializeData; every update clears, refills or removes from this
     * same list and then calls notifyDataSetChanged.
     */
    private ArrayList<ChatInfo> chatmList = new ArrayList<>();
    private ChatListPresenterImpl chatlistpresenterimpl;

    private ChatListActivityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.chatlistactivity_layout);
        setLeftBack();
        setHeadTitle("消息列表");
        initializeData();
    }


    private void initializeData() {
        // The presenter receives this activity as its ChatListView and reports results through
        // LoadChatList, NoChatList and ResultDeleteChatSuccess.
        chatlistpresenterimpl = new ChatListPresenterImpl(this);
        adapter = new ChatListActivityAdapter(this, chatmList);
        chatListView.setAdapter(adapter);
        /*-------滑动删除----*/
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Called by the list to build each row's swipe menu; it adds a single item, so that
            // item arrives as index 0 in onMenuItemClick.
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(getResources().getColor(R.color.light_gray)));
                // set item width
                openItem.setWidth(Utils.dip2px(ChatListActivity.this, 90));
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

            }
        };
        // set creator
        chatListView.setMenuCreator(creator);

        chatListView.setOnMenuItemClickListener(this);
        chatListView.setOnItemClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // loadStart is paired with loadSuccess in LoadChatList or loadNoData in NoChatList once
        // the presenter answers.
        loadStart();
        // Registered here and unregistered in onPause, so refresh events are received only while
        // the activity is in the foreground.
        EventBus.getDefault().register(this);
        chatlistpresenterimpl.StartLoadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventInfo event) {

        // Only the refreshChatList key triggers a reload; other EventInfo keys are ignored.
        if ("refreshChatList".equals(event.getKey())) {
            chatlistpresenterimpl.StartLoadData();
        }

    }


    @Override
    public void LoadChatList(ArrayList<ChatInfo> chatList) {//加载数据
        loadSuccess();
        chatListView.setVisibility(View.VISIBLE);
        // Refills the list in place so the adapter sees the new rows after notifyDataSetChanged.
        chatmList.clear();
        chatmList.addAll(chatList);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void NoChatList() {//无数据
        chatListView.setVisibility(View.GONE);
        loadNoData();
    }

    @Override
    public void ResultDeleteChatSuccess() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatInfo chatInfo = chatmList.get(position);
        UtilsLog.d("str", "====" + chatInfo);
        // Both notice types open NotificationActivity and differ only in the userName extra; any
        // other chat type is treated as a conversation.
        if (chatInfo.getChatType().equals("system_message")) {//系统消息
            Bundle b = new Bundle();
            b.putString("userName", "system_message");
            IntentUtils.ToActivity(this, NotificationActivity.class, b);
        } else if (chatInfo.getChatType().equals("admin_notice")) {//置顶消息
            Bundle b = new Bundle();
            b.putString("userName", "admin_notice");
            IntentUtils.ToActivity(this, NotificationActivity.class, b);
        } else {
            Bundle b = new Bundle();
            b.putString("chatName", chatInfo.getChatUsername());
            // Falls back to the username when no real name is stored, e.g. an empty truename with
            // username "u1" gives chatTrueName "u1".
            b.putString("chatTrueName", StringUtils.isNullOrEmpty(chatInfo.getChatTruename()) ?
                    chatInfo.getChatUsername() : chatInfo.getChatTruename());
            b.putInt("chatIsGroup", chatInfo.getIsGroupChat());
            // The avatar extra is added only when present, so ChatActivity may receive no
            // headportrait key.
            if (!StringUtils.isNullOrEmpty(chatInfo.getChatAvatar())) {
                b.putString("headportrait", chatInfo.getChatAvatar());
            }

            IntentUtils.ToActivity(this, ChatActivity.class, b);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.clientslistactivity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isDo;

        int id = item.getItemId();

        switch (id) {
            case R.id.client_add://新增好友
                Intent intent = new Intent(this, AddFriendActivity.class);
                // Same add-friend entry as in ChatBoxActivity, with request code 1001.
                startActivityForResult(intent, 1001);
                isDo = true;
                break;

            default:
                isDo = super.onOptionsItemSelected(item);
                break;
        }
        return isDo;
    }

    //item滑动菜单点击
    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // The first two rows cannot be deleted; the toast says pinned messages cannot be
                // deleted.
                if (position == 0 || position == 1) {
                    UtilsToast.getInstance(ChatListActivity.this).toast("置顶消息不能删除");
                } else {
                    // Skips a position that is no longer inside the list.
                    if (chatmList.size() > position) {
                        //删除数据库
                        chatlistpresenterimpl.RequestDeleteChat(chatmList.get(position).getChatUsername());
                        // The username was already read for the presenter request above; removing
                        // the row only afterwards keeps that index pointing at the right chat.
                        chatmList.remove(position);
                        adapter.notifyDataSetChanged();
                        // Deleting the last row switches to the same no-data state that NoChatList
                        // shows.
                        if (chatmList.size() == 0) {
                            chatListView.setVisibility(View.GONE);
                            loadNoData();
                        }

                    }
                }


                break;
        }

    }


}
