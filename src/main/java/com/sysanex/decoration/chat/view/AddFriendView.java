/*
 * The screen side of the chat-user search; loadWay tells which load a result belongs to.
 */
package com.sysanex.decoration.chat.view;

import com.sysanex.decoration.beans.SearchIMUserInfo;

public interface AddFriendView {
    void showProgress(int loadWay);
    void showNoData();
    void ResultFriendListSuccess(int loadWay, SearchIMUserInfo info);
    void ResultFriendListFailure(int loadWay, String failureStr);
}
