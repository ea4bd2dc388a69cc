/*
 * Declares the follow-up detail request: query parameters plus a result listener.
 */
package com.sysanex.decoration.client.model;

import java.util.HashMap;

/**
 * 回访详情
 */
public interface FollowUpDetailModel {
    void FollowUpDetailRequest(HashMap<String,String> map, FollowUpDetailModelImpl.OnResultListener lisenter);
}
