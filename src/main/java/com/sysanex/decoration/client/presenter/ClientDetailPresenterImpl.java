/*
 * Mediates the client-detail screen. Four request methods forward to a model built in the
 * constructor, and each of the model's listener callbacks is relayed to one view method. Detail
 * loading and add-sign submission each have start, success and failure callbacks, with separate
 * progress indicators. The SubAuthS list and the two boolean existence results have no start or
 * failure callbacks in this presenter.
 */
package com.sysanex.decoration.client.presenter;

import bean.SubAuthS;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.PftClientInfo;
import com.sysanex.decoration.client.model.ClientDetailModelImpl;
import com.sysanex.decoration.client.view.ClientDetailView;

import java.util.HashMap;
import java.util.List;

public class ClientDetailPresenterImpl implements ClientDetailPresenter,ClientDetailModelImpl.OnResultListener {
    private ClientDetailView clientdetailview;
    private ClientDetailModelImpl clientdetailmodelimpl;

    public ClientDetailPresenterImpl(ClientDetailView clientdetailview) {
        this.clientdetailview = clientdetailview;
        this.clientdetailmodelimpl = new ClientDetailModelImpl();
    }

    @Override
    public void RequestClientSubAuthS(int isSign) {
        // isSign is forwarded unchanged; the presenter keeps no state about it.
        clientdetailmodelimpl.ClientSubAuthSRequest(isSign,this);
    }

    @Override
    public void RequestClientDetail(HashMap<String, String> map) {
        clientdetailmodelimpl.ClientDetailRequest(map,this);
    }

    @Override
    public void RequestAddSign(HashMap<String, String> map) {
        clientdetailmodelimpl.AddSignlRequest(map,this);
    }

    @Override
    public void RequestSubAuthSExistence() {
        // No input is passed here; the presenter only supplies itself as the listener.
        clientdetailmodelimpl.SubAuthSExistenceRequest(this);
    }

    @Override
    public void OnClientDetailStart() {
        clientdetailview.ShowProgress();
    }

    @Override
    public void onClientDetailSuccess(PftClientInfo info) {
        clientdetailview.ResultClientDetailSuccess(info);
    }

    @Override
    public void onClientDetailFailure(String failureStr) {
        clientdetailview.ResultClientDetailFailure(failureStr);
    }

    @Override
    public void onClientSubAuthSSuccess(List<SubAuthS> list) {
        clientdetailview.ResultSubAuthSSuccess(list);
    }

    @Override
    public void onAddSignStart() {
        // This uses a progress indicator separate from ShowProgress, so the detail load and the
        // sign submission can be shown independently.
        clientdetailview.ShowAddSignProgress();
    }

    @Override
    public void onAddSignSuccess(BaseResultInfo info) {
        clientdetailview.ResultAddSignSuccess(info);
    }

    @Override
    public void onAddSignFailure(String failureStr) {
        clientdetailview.ResultAddSignFailure(failureStr);
    }

    @Override
    public void onToSignaContractExist(boolean isExist) {
        // Both existence callbacks relay their boolean without interpreting it.
        clientdetailview.ResultToSignaContractExist(isExist);
    }

    @Override
    public void onAssignedUserExist(boolean isexist) {
        clientdetailview.ResultAssignedUserExist(isexist);
    }
}
