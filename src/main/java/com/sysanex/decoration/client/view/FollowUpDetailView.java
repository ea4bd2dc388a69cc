package com.sysanex.decoration.client.view;

import com.sysanex.decoration.beans.FollowUpDetailBean;

/**
 * Callbacks for one follow-up's detail. The method names say PftClientInfo, but they carry a
 * FollowUpDetailBean.
 */
public interface FollowUpDetailView {
    void ShowProgress();
    void ResultPftClientInfoSuccess(FollowUpDetailBean followUpDetailBean);
    void ResultPftClientInfoFailure(String errorMsg);
}
