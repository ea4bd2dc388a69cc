/*
 * Relays follow-up screen requests to a model it creates and routes the model's listener callbacks
 * back to the view. There are two request paths: upStatesRequest takes the issign int, and
 * AddFollowUpRequest takes a string map. The callbacks split into list deliveries (intention
 * processes and sign processes) and submit progress, success and failure. Each callback forwards
 * its argument unchanged.
 */
package com.sysanex.decoration.client.presenter;

import bean.IntentionProcess;
import bean.SignProcess;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.client.model.AddFollowUpModelImpl;
import com.sysanex.decoration.client.view.AddFollowUpView;

import java.util.HashMap;
import java.util.List;

public class AddFollowUpPresenterImpl implements AddFollowUpPresenter,AddFollowUpModelImpl.OnResultListener {
    private AddFollowUpView addfollowupview;
    private AddFollowUpModelImpl addfollowupmodelimpl;

    public AddFollowUpPresenterImpl(AddFollowUpView addfollowupview) {
        this.addfollowupview = addfollowupview;
        this.addfollowupmodelimpl = new AddFollowUpModelImpl();
    }

    @Override
    public void RequestupStates(int issign) {
        // The presenter does not interpret issign; it is forwarded as is, with this presenter as
        // listener.
        addfollowupmodelimpl.upStatesRequest(issign,this);
    }

    @Override
    public void RequestAddFollowUp(HashMap<String, String> map) {
        addfollowupmodelimpl.AddFollowUpRequest(map, this);
    }


    @Override
    public void onIntentionProcessSuccess(List<IntentionProcess> list) {
        // The intention and sign lists have separate callbacks and separate view methods, so the
        // view can fill each one on its own.
        addfollowupview.ResultIntentionProcessSuccess(list);
    }

    @Override
    public void onSignProcessSuccess(List<SignProcess> list) {
        addfollowupview.ResultSignProcessSuccess(list);
    }

    @Override
    public void onAddFollowUpStart() {
        addfollowupview.ShowSubmitProgress();
    }

    @Override
    public void onAddFollowUpSuccess(BaseResultInfo Info) {
        addfollowupview.ResultAddFollowUpSuccess(Info);
    }

    @Override
    public void onAddFollowUpFailure(String failureStr) {
        addfollowupview.ResultAddFollowUpFailure(failureStr);
    }
}
