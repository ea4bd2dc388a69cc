/*
 * Forwards follow-up list requests, with their loadWay and map, to a model it creates, and relays
 * the model's callbacks to the view. The start, success and failure callbacks echo the loadWay
 * they receive, so the view can update the matching state. The no-data callback carries none. The
 * presenter holds only its view and model references.
 */
package com.sysanex.decoration.client.presenter;

import com.sysanex.decoration.beans.FollowUpListBean;
import com.sysanex.decoration.client.model.FollowUpListModelImpl;
import com.sysanex.decoration.client.view.FollowUpListView;

import java.util.HashMap;

public class FollowUpListPresenterImpl implements FollowUpListPresenter,FollowUpListModelImpl.OnResultListener {
    private FollowUpListView followuplistview;
    private FollowUpListModelImpl followuplistmodelimpl;

    public FollowUpListPresenterImpl(FollowUpListView followuplistview) {
        this.followuplistview = followuplistview;
        this.followuplistmodelimpl = new FollowUpListModelImpl();
    }



    @Override
    public void RequestFollowUpList(int loadWay,HashMap<String, String> map) {
        followuplistmodelimpl.FollowUpListRequest(loadWay,map, this);
    }

    @Override
    public void onFollowUpListStart(int loadWay) {
        followuplistview.showProgress( loadWay);
    }

    @Override
    public void onFollowUpListNoData() {
        // Without a loadWay, the view must handle empty results the same way for every load mode.
        followuplistview.showNoData();
    }

    @Override
    public void onFollowUpListSuccess(int loadWay,FollowUpListBean Info) {
        followuplistview.ResultFollowUpListSuccess(loadWay,Info);
    }

    @Override
    public void onFollowUpListFailure(int loadWay,String failureStr) {
        followuplistview.ResultFollowUpListFailure(loadWay,failureStr);
    }
}
