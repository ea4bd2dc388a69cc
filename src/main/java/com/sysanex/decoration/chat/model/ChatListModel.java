/*
 * Contract for loading stored chats and deleting one chat, both reporting through one listener.
 */
package com.sysanex.decoration.chat.model;

public interface ChatListModel {
    void LoadChatList(String loginId, ChatListModelImpl.OnLoadChatListListener lisenter);
    void DeleteChatRequest(String username, ChatListModelImpl.OnLoadChatListListener lisenter);
}
