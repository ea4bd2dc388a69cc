/*
 * Callbacks through which the chat list receives conversations, the empty case, and a finished
 * delete.
 */
package com.sysanex.decoration.chat.view;

import bean.ChatInfo;

import java.util.ArrayList;

public interface ChatListView {
    void LoadChatList(ArrayList<ChatInfo> chatList);
    void NoChatList();
    void ResultDeleteChatSuccess();
}
