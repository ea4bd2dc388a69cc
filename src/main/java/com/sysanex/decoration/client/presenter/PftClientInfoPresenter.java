/*
 * Declares loading and updating Pft client info from maps, plus an argument-free ChoseItem
 * request.
 */
package com.sysanex.decoration.client.presenter;

import java.util.HashMap;

public interface PftClientInfoPresenter {
    void RequestPftClientInfo(HashMap<String, String> map);
    void RequestUpPftClientInfo(HashMap<String, String> map);
    void RequestChoseItem();
}
