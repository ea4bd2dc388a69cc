/*
 * Connects the allocate-person view to a model it creates and covers two flows that share one
 * listener: loading a person list and submitting a selection. Each flow has its own start, success
 * and failure callbacks, and the list flow also has an empty-result callback. Each callback calls
 * exactly one matching view method and passes its argument unchanged. The request methods at the
 * bottom hand their map and this presenter to the model.
 */
package com.sysanex.decoration.client.presenter;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.OrderStoreUsersInfo;
import com.sysanex.decoration.client.model.AllocatePersonModelImpl;
import com.sysanex.decoration.client.view.AllocatePersonView;

import java.util.HashMap;

public class AllocatePersonPresenterImpl implements AllocatePersonPresenter, AllocatePersonModelImpl.OnResultListener {
    private AllocatePersonView allocatepersonview;
    private AllocatePersonModelImpl allocatePersonModelImpl;

    public AllocatePersonPresenterImpl(AllocatePersonView allocatepersonview) {
        this.allocatepersonview = allocatepersonview;
        allocatePersonModelImpl = new AllocatePersonModelImpl();
    }

    @Override
    public void onPersonListStart() {
        allocatepersonview.ShowProgress();
    }

    /**
     * Lets the view show an empty state separately from ResultPersonListSuccess.
     */
    @Override
    public void onNoData() {
        allocatepersonview.ShowNoData();
    }

    @Override
    public void onPersonListSuccess(OrderStoreUsersInfo info) {
        allocatepersonview.ResultPersonListSuccess(info);
    }

    @Override
    public void onPersonListFailure(String failureStr) {
        allocatepersonview.ResultPersonListFailure(failureStr);
    }

    /**
     * Submit uses ShowSubmitProgress, while the list load uses ShowProgress, so the view can tell
     * the two operations apart.
     */
    @Override
    public void onSubmitStart() {
        allocatepersonview.ShowSubmitProgress();
    }

    @Override
    public void onSubmitSuccess(BaseResultInfo Info) {
        allocatepersonview.ResultSubmitSuccess(Info);
    }

    @Override
    public void onSubmitFailure(String failureStr) {
        allocatepersonview.ResultSubmitFailure(failureStr);
    }

    @Override
    public void RequestPersonList(HashMap<String, String> map) {
        allocatePersonModelImpl.PersonListRequest(map,this);
    }

    @Override
    public void RequestselectPerson(HashMap<String, String> map) {
        allocatePersonModelImpl.selectPersonRequest(map,this);
    }
}
