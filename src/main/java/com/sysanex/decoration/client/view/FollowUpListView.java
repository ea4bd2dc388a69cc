/*
 * Paged follow-up list callbacks with a separate no-data state, in which progress and both
 * outcomes each carry a page number.
 */
package com.sysanex.decoration.client.view;

import com.sysanex.decoration.beans.FollowUpListBean;

public interface FollowUpListView {
    void showProgress(int page);

    void showNoData();

    void ResultFollowUpListSuccess(int page, FollowUpListBean followUpListBean);

    void ResultFollowUpListFailure(int page, String errorMsg);
}
