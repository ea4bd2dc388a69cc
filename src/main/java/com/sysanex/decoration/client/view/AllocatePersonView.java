/*
 * Callbacks for two steps on one screen: first loading the people who can be allocated, with its
 * own progress and no-data states, then submitting the chosen allocation with a separate progress
 * call and outcome.
 */
package com.sysanex.decoration.client.view;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.OrderStoreUsersInfo;

public interface AllocatePersonView {
    void ShowProgress();
    void ShowNoData();
    void ShowSubmitProgress();
    void ResultPersonListSuccess(OrderStoreUsersInfo orderStoreUsersInfo);
    void ResultPersonListFailure(String errorMsg);
    void ResultSubmitSuccess(BaseResultInfo resultInfo);
    void ResultSubmitFailure(String errorMsg);
}
