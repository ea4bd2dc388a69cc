/*
 * Callbacks a screen implements to learn that adding a client is in progress, then whether it
 * succeeded or failed.
 */
package com.sysanex.decoration.client.view;

import com.sysanex.decoration.beans.BaseResultInfo;

public interface AddClientView {
    void ShowSubmitProgress();
    void ResultAddClientSuccess(BaseResultInfo resultInfo);
    void ResultAddClientFailure(String errorMsg);
}
