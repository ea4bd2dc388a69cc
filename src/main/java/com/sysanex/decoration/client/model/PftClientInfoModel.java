/*
 * Declares three requests that all report through PftClientInfoModelImpl's listener:
 * ChoseItemRequest, which takes no parameters, and a fetch and an update request, both built from
 * a parameter map.
 */
package com.sysanex.decoration.client.model;

import java.util.HashMap;

public interface PftClientInfoModel {
    void ChoseItemRequest(PftClientInfoModelImpl.OnResultListener listener);
    void PftClientInfoRequest(HashMap<String, String> map, PftClientInfoModelImpl.OnResultListener listener);
    void UpPftClientInfoRequest(HashMap<String, String> map, PftClientInfoModelImpl.OnResultListener listener);
}
