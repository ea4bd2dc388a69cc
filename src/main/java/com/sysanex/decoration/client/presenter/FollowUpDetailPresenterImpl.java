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
        // The model method is named ClientDetailRequest, but here it serves follow-up detail.
        followupdetailmodelimpl.ClientDetailRequest(map,this);
    }

    @Override
    public void OnFollowUpDetailStart() {
        followupdetailview.ShowProgress();
    }

    /**
     * Success and failure go to view methods named for PftClientInfo, although they carry
     * FollowUpDetailBean data.
     */
    @Override
    public void onFollowUpDetailSuccess(FollowUpDetailBean info) {
        followupdetailview.ResultPftClientInfoSuccess(info);
    }

    @Override
    public void onFollowUpDetailFailure(String failureStr) {
        followupdetailview.ResultPftClientInfoFailure(failureStr);
    }
}
