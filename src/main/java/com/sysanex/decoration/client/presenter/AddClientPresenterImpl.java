/*
 * Connects the add-client view to its model. The view's request map goes to a model created in the
 * constructor, with this presenter passed as the result listener. Each listener callback (start,
 * success, failure) is relayed unchanged to one matching view method.
 */
package com.sysanex.decoration.client.presenter;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.client.model.AddClientModelImpl;
import com.sysanex.decoration.client.view.AddClientView;

import java.util.HashMap;

public class AddClientPresenterImpl implements AddClientPresenter,AddClientModelImpl.OnResultListener {
    private AddClientView addclientview;
    private AddClientModelImpl addclientmodelimpl;

    public AddClientPresenterImpl(AddClientView addclientview) {
        this.addclientview = addclientview;
        // Each presenter builds its own model instance in the constructor, so no model is shared
        // between presenters.
        this.addclientmodelimpl = new AddClientModelImpl();
    }

    @Override
    public void RequestAddClient(HashMap<String, String> map) {
        // Passing this registers the presenter as listener, which routes the model's results into
        // the on* callbacks below.
        addclientmodelimpl.AddClientRequest(map, this);
    }

    @Override
    public void onAddClientStart() {
        addclientview.ShowSubmitProgress();
    }

    @Override
    public void onAddClientSuccess(BaseResultInfo Info) {
        addclientview.ResultAddClientSuccess(Info);
    }

    @Override
    public void onAddClienttFailure(String failureStr) {
        addclientview.ResultAddClientFailure(failureStr);
    }
}
