/*
 * Callbacks the presenter uses to show code-request and reset results, plus progress while a reset
 * runs.
 */
package com.sysanex.decoration.resetpw.view;

import com.sysanex.decoration.beans.BaseResultInfo;

public interface ResetView {
    void ResultauthCodeSuccess(BaseResultInfo info);
    void ResultauthCodeFailure(String failureStr);
    void showProgress();
    void ResultResetSuccess(BaseResultInfo info);
    void ResultResetFailure(String failureStr);
}
