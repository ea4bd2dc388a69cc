/*
 * Callbacks for a feedback list screen; loadWay travels with progress and results so the screen
 * knows which load produced them.
 */
package com.sysanex.decoration.feedback.view;

import com.sysanex.decoration.beans.MyFeedBackBean;

public interface MyFeedBackView {


    public void ShowProgress(int loadWay);

    public void ResultMyFeedBackSuccess(int loadWay,MyFeedBackBean mMyFeedBackBean);

    public void ResultMyFeedBackFailure(int loadWay,String errot);

    /**
     * Signals that there is nothing to show, separate from a failure.
     */
    public void showNoData();


}
