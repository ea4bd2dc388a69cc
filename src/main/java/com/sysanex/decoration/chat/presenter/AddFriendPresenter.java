/*
 * Contract for asking for a friends list with a load tag and request parameters.
 */
package com.sysanex.decoration.chat.presenter;

import java.util.HashMap;

public interface AddFriendPresenter {
    void RequestFriendsList(int loadWay,HashMap<String, String> map);
}
