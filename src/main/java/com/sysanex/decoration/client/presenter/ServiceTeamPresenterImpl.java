/*
 * Forwards service-team requests, with an isfirst flag and a map, to a model it creates and relays
 * the model's callbacks to the view. Unlike the other presenters shown, it filters the start
 * callback, so progress appears only when isfirst is true. The success and failure callbacks pass
 * isfirst through, but the no-data callback does not.
 */
package com.sysanex.decoration.client.presenter;

import com.sysanex.decoration.beans.ServiceTeamBean;
import com.sysanex.decoration.client.model.ServiceTeamModelImpl;
import com.sysanex.decoration.client.view.ServiceTeamView;

import java.util.HashMap;

public class ServiceTeamPresenterImpl implements ServiceTeamModelImpl.OnResultListener,ServiceTeamPresenter {
    private ServiceTeamView serviceteamview;
    private ServiceTeamModelImpl serviceteammodelimpl;

    public ServiceTeamPresenterImpl(ServiceTeamView serviceteamview) {
        this.serviceteamview = serviceteamview;
        this.serviceteammodelimpl = new ServiceTeamModelImpl();
    }

    @Override
    public void RequestServiceTeam(boolean isfirst,HashMap<String, String> map) {
         serviceteammodelimpl.ServiceTeamRequest(isfirst,map,this);
    }
    @Override
    public void onServiceTeamStart(boolean isfirst) {
        // When isfirst is false, this method does nothing. For example, a request made with
        // isfirst=false skips showProgress entirely, while success or failure still reach the
        // view.
        if (isfirst){
            serviceteamview.showProgress();
        }
    }

    @Override
    public void onServiceTeamNoData() {
        serviceteamview.showNoData();
    }

    @Override
    public void onServiceTeamSuccess(boolean isfirst,ServiceTeamBean Info) {
        serviceteamview.ResultServiceTeamSuccess(isfirst,Info);
    }

    @Override
    public void onServiceTeamFailure(boolean isfirst,String failureStr) {
        serviceteamview.ResultServiceTeamFailure(isfirst,failureStr);
    }
}
