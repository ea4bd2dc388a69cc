/*
 * Callbacks for submitting a sign order: progress first, then a BaseResultInfo on success or an
 * error message on failure.
 */
package com.sysanex.decoration.client.view;

import com.sysanex.decoration.beans.BaseResultInfo;

public interface ToSignUpDialogView {
    void showSubmitProgress();
    void ResultSignOrderSuccess(BaseResultInfo baseResultInfo);
    void ResultSignOrderFailure(String errorMsg);
}
