/*
 * Fragment form of the conversation list, shown by ChatBoxActivity under the "chatlist" tag. On
 * each onResume it asks a ChatListPresenterImpl to load and gets the rows back through
 * LoadChatList or NoChatList; a refreshChatList EventBus event instead reloads straight from
 * ChatInfoDaoHelper on a background AsyncTask. Both paths refill the same chatmList that the
 * adapter displays. Swipe-deleting a row removes it from the screen at once and hands the
 * Hyphenate conversation and database cleanup to a background DeleteDbMsg task; tapping a row
 * opens ChatActivity.
 */
package com.sysanex.decoration.chat.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import bean.ChatInfo;

import com.hyphenate.chat.EMClient;
import com.sysanex.decoration.R;
import com.sysanex.decoration.beans.EventInfo;
import com.sysanex.decoration.chat.adapter.ChatListActivityAdapter;
import com.sysanex.decoration.chat.presenter.ChatListPresenterImpl;
import com.sysanex.decoration.chat.view.ChatListView;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.UtilsLog;
import com.sysanex.decoration.widget.swipemenulistview.SwipeMenu;
import com.sysanex.decoration.widget.swipemenulistview.SwipeMenuCreator;
import com.sysanex.decoration.widget.swipemenulistview.SwipeMenuItem;
import com.sysanex.decoration.widget.swipemenulistview.SwipeMenuListView;

import helper.ChatInfoDaoHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天列表
 */
public class ChatListFragment extends Fragment implements ChatListView, AdapterView.OnItemClickListener {
    private SwipeMenuListView chat_list;
    private ChatListActivityAdapter adapter;
    /**
     * Passed to the adapter in initializeData; every update clears, refills or removes in place
     * and then calls notifyDataSetChanged.
     */
    private ArrayList<ChatInfo> chatmList = new ArrayList<>();
    private ChatListPresenterImpl chatlistpresenterimpl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the activity's layout, which holds the chat_list view.
        View view = inflater.inflate(R.layout.chatlistactivity_layout, container, false);
        // Created before the rest of the setup so that it exists by onResume; it reports back
        // through this fragment's ChatListView methods.
        chatlistpresenterimpl = new ChatListPresenterImpl(this);
        initializeView(view);
        initializeData();
        initializeLisenter();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initializeView(View view) {
        chat_list = (SwipeMenuListView) view.findViewById(R.id.chat_list);
    }

    private void initializeData() {
        adapter = new ChatListActivityAdapter(getActivity(), chatmList);
        chat_list.setAdapter(adapter);
        /********------------滑动删除-----------------******************/
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Builds each row's swipe menu with one delete item, so index 0 in the menu click
            // listener is that item.
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity());
                // set item background
                openItem.setBackground(new ColorDrawable(getResources().getColor(R.color.light_gray)));
                // set item width
                openItem.setWidth(dp2px(90));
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
        chat_list.setMenuCreator(creator);

        chat_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Unlike ChatListActivity there is no pinned-row check here, so any row
                        // still in the list can be deleted.
                        if (chatmList.size() > position) {
                            //删除数据库//异步删除
                            new DeleteDbMsg(chatmList.get(position).getChatUsername()).execute();
                            chatmList.remove(position);
                            adapter.notifyDataSetChanged();
                            // An empty list is simply hidden; no placeholder is shown.
                            if (chatmList.size() == 0) {
                                chat_list.setVisibility(View.GONE);

                            }

                        }


                        break;
                }

            }
        });

        chat_list.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });
    }

    private void initializeLisenter() {
        chat_list.setOnItemClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so refresh events that arrive while the
        // fragment is paused are not received.
        EventBus.getDefault().register(this);
        chatlistpresenterimpl.StartLoadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Converts dp to pixels using the display density, truncating the result; e.g. 90 dp at
     * density 2.0 gives 180 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventInfo event) {

        if ("refreshChatList".equals(event.getKey())) {
            // A refresh event reads the database directly instead of going through the presenter
            // used in onResume.
            new DataBaseAsyncTask().execute();
        }

    }


    @Override
    public void LoadChatList(ArrayList<ChatInfo> chatList) {
        chat_list.setVisibility(View.VISIBLE);
        chatmList.clear();
        chatmList.addAll(chatList);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void NoChatList() {
        // Only hides the list; chatmList keeps its previous rows.
        chat_list.setVisibility(View.GONE);
    }

    @Override
    public void ResultDeleteChatSuccess() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatInfo chatInfo = chatmList.get(position);
        UtilsLog.d("str", "====" + chatInfo);

        // Unlike the activity, every row opens ChatActivity regardless of chat type, and no avatar
        // extra is passed.
        Bundle b = new Bundle();
        b.putString("chatName", chatInfo.getChatUsername());
        // Falls back to the username when no real name is stored.
        b.putString("chatTrueName", StringUtils.isNullOrEmpty(chatInfo.getChatTruename()) ?
                chatInfo.getChatUsername() : chatInfo.getChatTruename());
        b.putInt("chatIsGroup", chatInfo.getIsGroupChat());

        IntentUtils.ToActivity(getActivity(), ChatActivity.class, b);


    }

    /**
     * 异步 获取数据库 ChatInfo 列表
     */
    private class DataBaseAsyncTask extends AsyncTask<Void, Void, ArrayList<ChatInfo>> {
        private String mLoginId;

        public DataBaseAsyncTask() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<ChatInfo> doInBackground(Void... params) {
            // Runs on a worker thread; the DAO result is cast to ArrayList, so getAllData has to
            // return one or the cast throws.
            ArrayList<ChatInfo> allData = (ArrayList<ChatInfo>) ChatInfoDaoHelper.getInstance().getAllData();

            return allData;
        }

        @Override
        protected void onPostExecute(ArrayList<ChatInfo> chatInfos) {
            super.onPostExecute(chatInfos);

            // A null or empty result leaves the current rows and visibility unchanged; otherwise
            // the rows are replaced on the main thread.
            if (chatInfos != null && chatInfos.size() > 0) {
                chat_list.setVisibility(View.VISIBLE);
                chatmList.clear();
                UtilsLog.i("str", "是否接收到消息=" + chatInfos.toString());
                chatmList.addAll(chatInfos);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 异步删除数据库聊天消息
     */
    private class DeleteDbMsg extends AsyncTask<Void, Void, Void> {

        /**
         * Username of the conversation to delete, captured at construction so that later changes
         * to chatmList do not affect it.
         */
        private String mUsername;

        public DeleteDbMsg(String username) {
            this.mUsername = username;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                // Removes the conversation from the EMClient chat manager first; if that throws,
                // control jumps to the catch and the local database delete is skipped.
                EMClient.getInstance().chatManager().deleteConversation(mUsername, true);

                //删除数据库
                ChatInfoDaoHelper.getInstance().deleteData(mUsername);
            } catch (Exception e) {
                // Failures are only printed, so the row stays gone from the screen even if nothing
                // was deleted.
                e.printStackTrace();
            }
            return null;
        }
    }
}
