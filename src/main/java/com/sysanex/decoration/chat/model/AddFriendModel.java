/*
 * Contract for requesting a friends list, reporting through a result listener.
 */
package com.sysanex.decoration.chat.model;

import java.util.HashMap;

public interface AddFriendModel {
    void FriendsListRequest(int loadWay, HashMap<String, String> map, AddFriendModelImpl.OnResultListener listener);
}
