/*
 * Mediates between a profile view and PersonDataModelImpl for both loading and editing a profile.
 * Request methods hand the parameter map to the model with this presenter as listener. Each model
 * callback is forwarded to one view method without transformation. Load start maps to
 * ShowPreogress while edit start maps to SubmitProgress, so the view can keep separate indicators
 * for the two flows.
 */
package com.sysanex.decoration.personal.presenter;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.PersonalDetailsInfo;
import com.sysanex.decoration.personal.model.PersonDataModelImpl;
import com.sysanex.decoration.personal.view.PersonDataView;

import java.util.HashMap;

public class PersonDataPresenterImpl implements PersonDataPresenter, PersonDataModelImpl.OnResultListener {

    private PersonDataView persondataview;
    private PersonDataModelImpl persondatamodelimpl;

    public PersonDataPresenterImpl(PersonDataView persondataview) {
        this.persondataview = persondataview;
        this.persondatamodelimpl = new PersonDataModelImpl();
    }

    @Override
    public void onGetDataStart() {
        persondataview.ShowPreogress();
    }

    @Override
    public void onGetDataSuccess(PersonalDetailsInfo userInfo) {
        persondataview.ResultPersonDataSuccess(userInfo);
    }

    @Override
    public void onGetDataFailure(String failureStr) {
        persondataview.ResultPersonDataFailure(failureStr);
    }

    @Override
    public void onEditPersonDataStart() {
        persondataview.SubmitProgress();
    }

    @Override
    public void onEditPersonDataSuccess(BaseResultInfo info) {
        persondataview.EditPersonDataSuccess(info);
    }

    @Override
    public void onEditPersonDataFailure(String failureStr) {
        persondataview.EditPersonDataFailure(failureStr);
    }

    @Override
    public void RequestPersonData(HashMap<String, String> param) {
        // Results come back asynchronously through onGetDataStart and the load success or failure
        // methods above.
        persondatamodelimpl.PersonDataRequest(param, this);

    }

    @Override
    public void RequestEditPersonData(HashMap<String, String> params) {
        // Edit results return through the onEditPersonData methods, on a callback separate from
        // any load in flight.
        persondatamodelimpl.EditPersonDataRequest(params, this);
    }


}
