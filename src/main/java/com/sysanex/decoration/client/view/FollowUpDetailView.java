/*
 * Callbacks for loading one record: progress, then either the FollowUpDetailBean or an error
 * message on failure.
 */
package com.sysanex.decoration.client.view;

import com.sysanex.decoration.beans.FollowUpDetailBean;

/**
 * Callbacks for one follow-up's detail.
 */
public interface FollowUpDetailView {
    void ShowProgress();
    void ResultFollowUpDetailSuccess(FollowUpDetailBean followUpDetailBean);
    void ResultFollowUpDetailFailure(String errorMsg);
}
