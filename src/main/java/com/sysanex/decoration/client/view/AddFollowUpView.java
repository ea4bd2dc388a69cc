/*
 * Callbacks for submitting a follow-up, with progress and outcome, plus delivery of the sign and
 * intention process lists as typed bean lists.
 */
package com.sysanex.decoration.client.view;

import bean.IntentionProcess;
import bean.SignProcess;

import com.sysanex.decoration.beans.BaseResultInfo;

import java.util.List;

public interface AddFollowUpView {
    void ShowSubmitProgress();
    void ResultAddFollowUpSuccess(BaseResultInfo resultInfo);
    void ResultAddFollowUpFailure(String errorMsg);
    /**
     * The two process lists arrive only through success callbacks, because the interface declares
     * no failure callback for them.
     */
    void ResultSignProcessSuccess(List<SignProcess> resultList);
    void ResultIntentionProcessSuccess(List<IntentionProcess> resultList);
}
