/*
 * Passes the follow-up detail request map to a model created in the constructor and registers
 * itself as the listener. It forwards the three listener callbacks (start, success and failure) to
 * the view. Unlike the list presenters, it has no separate no-data method.
 */
package com.sysanex.decoration.client.presenter;

import com.sysanex.decoration.beans.FollowUpDetailBean;
import com.sysanex.decoration.client.model.FollowUpDetailModelImpl;
import com.sysanex.decoration.client.view.FollowUpDetailView;

import java.util.HashMap;

public class FollowUpDetailPresenterImpl implements FollowUpDetailPresenter,FollowUpDetailModelImpl.OnResultListener {
    private FollowUpDetailView followupdetailview;
    private FollowUpDetailModelImpl followupdetailmodelimpl;

    public FollowUpDetailPresenterImpl(FollowUpDetailView followupdetailview) {
        this.followupdetailview = followupdetailview;
        this.followupdetailmodelimpl = new FollowUpDetailModelImpl();
    }

    @Override
    public void RequestFollowUpDetail(HashMap<String, String> map) {
        // The map reference is handed over as is, without checks.
        followupdetailmodelimpl.FollowUpDetailRequest(map,this);
    }

    @Override
    public void OnFollowUpDetailStart() {
        followupdetailview.ShowProgress();
    }

    @Override
    public void onFollowUpDetailSuccess(FollowUpDetailBean info) {
        followupdetailview.ResultFollowUpDetailSuccess(info);
    }

    @Override
    public void onFollowUpDetailFailure(String failureStr) {
        followupdetailview.ResultFollowUpDetailFailure(failureStr);
    }
}
