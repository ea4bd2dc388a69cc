/*
 * Callbacks for uploading contracts: submit progress, then either the BaseResultInfo result or an
 * error message.
 */
package com.sysanex.decoration.client.view;

import com.sysanex.decoration.beans.BaseResultInfo;

public interface UploadContractsView {
    void ResultUploadContractsSuccess(BaseResultInfo resultInfo);

    void ResultUploadContractsFailure(String errorMsg);

    void ShowSubmitProgress();
}
