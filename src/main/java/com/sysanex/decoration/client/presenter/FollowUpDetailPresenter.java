/*
 * Declares one request that loads a follow-up detail from a string map.
 */
package com.sysanex.decoration.client.presenter;

import java.util.HashMap;

public interface FollowUpDetailPresenter {
    void RequestFollowUpDetail(HashMap<String, String> map);
}
