/*
 * Callbacks for a client detail screen: the detail load, two boolean existence results, a SubAuthS
 * list, and a separate add-sign submission with its own progress and outcome.
 */
package com.sysanex.decoration.client.view;

import bean.SubAuthS;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.PftClientInfo;

import java.util.List;

public interface ClientDetailView {
    void ShowProgress();
    void ResultClientDetailSuccess(PftClientInfo pftClientInfo);
    void ResultClientDetailFailure(String errorMsg);
    /**
     * Each boolean reports only whether the named item exists, and neither existence result has a
     * failure callback.
     */
    void ResultAssignedUserExist(boolean isExist);
    void ResultToSignaContractExist(boolean isExist);
    void ResultSubAuthSSuccess(List<SubAuthS> subAuthSList);
    void ShowAddSignProgress();
    void ResultAddSignSuccess(BaseResultInfo baseResultInfo);
    void ResultAddSignFailure(String errorMsg);
}
