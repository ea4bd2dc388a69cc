/*
 * Declares one follow-up list request tagged with a loadWay int and a map.
 */
package com.sysanex.decoration.client.presenter;

import java.util.HashMap;

public interface FollowUpListPresenter {

    void RequestFollowUpList(int loadWay,HashMap<String, String> map);

}
