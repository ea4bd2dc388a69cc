/*
 * Declares the follow-up list request, which carries a loadWay back through the listener's
 * callbacks.
 */
package com.sysanex.decoration.client.model;

import java.util.HashMap;

/**
 * 客户跟进列表
 */
public interface FollowUpListModel {
    void FollowUpListRequest(int loadWay, HashMap<String,String> map, FollowUpListModelImpl.OnResultListener lisenter);
}
