/*
 * Callbacks for loading a contract list: progress, a no-data state, then either the whole
 * ContractBean or an error message.
 */
package com.sysanex.decoration.client.view;

import com.sysanex.decoration.beans.ContractBean;

public interface ContractsListView {
    void ShowProgress();
    void ShowNoData();
    void ResultContractsListSuccess(ContractBean contractBean);
    void ResultContractsListFailure(String errorMsg);
}
