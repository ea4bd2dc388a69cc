/*
 * Connects a ChatListView to ChatListModelImpl. It registers itself as the model's listener and
 * relays the load, empty and delete results to the view.
 */
package com.sysanex.decoration.chat.presenter;

import bean.ChatInfo;

import com.sysanex.decoration.chat.model.ChatListModelImpl;
import com.sysanex.decoration.chat.view.ChatListView;

import java.util.ArrayList;

public class ChatListPresenterImpl implements ChatListPresenter, ChatListModelImpl.OnLoadChatListListener {
    private ChatListView mChatlistview;
    private ChatListModelImpl mChatlistmodelimpl;

    public ChatListPresenterImpl(ChatListView chatlistview) {
        mChatlistview = chatlistview;
        mChatlistmodelimpl=new ChatListModelImpl();
    }

    @Override
    public void StartLoadData() {
        mChatlistmodelimpl.LoadChatList("",this);
    }

    @Override
    public void onSuccess(ArrayList<ChatInfo> chatList) {
        mChatlistview.LoadChatList(chatList);
    }

    @Override
    public void NoData() {
        mChatlistview.NoChatList();
    }

    @Override
    public void RequestDeleteChat(String username) {
        mChatlistmodelimpl.DeleteChatRequest(username,this);
    }

    @Override
    public void onDeleteChatSuccess() {
        // The view hears of success once the background delete task has finished.
        mChatlistview.ResultDeleteChatSuccess();
    }
}
