/*
 * Contract for loading the chat list and deleting one chat by username.
 */
package com.sysanex.decoration.chat.presenter;

public interface ChatListPresenter {
    void StartLoadData();
    void RequestDeleteChat(String username);
}
