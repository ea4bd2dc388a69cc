/*
 * Drives the client list screen: it forwards two requests to a model it creates and relays the
 * model's callbacks to the view. The list callbacks pass their loadWay through to the view, so the
 * view can match each outcome to the load it started. Navigation data reaches the view as four
 * separate DropDownAdapter.Item lists: intention process, sign process, level and city. The
 * presenter holds only its view and model references.
 */
package com.sysanex.decoration.client.presenter;

import com.sysanex.decoration.beans.CustomersListBean;
import com.sysanex.decoration.client.DropDownAdapter;
import com.sysanex.decoration.client.model.ClientsListModelImpl;
import com.sysanex.decoration.client.view.ClientsListView;

import java.util.HashMap;
import java.util.List;

public class ClientsListPresenterImpl implements ClientsListPresenter, ClientsListModelImpl.OnResultListener {

    private ClientsListView mClientView;
    private ClientsListModelImpl mClientModelImpl;

    public ClientsListPresenterImpl(ClientsListView mclientview) {
        this.mClientView = mclientview;
        this.mClientModelImpl = new ClientsListModelImpl();
    }

    @Override
    public void RequestNavigationData(int isissign) {
        mClientModelImpl.NavigationDataRequest(isissign,this);
    }

    @Override
    public void RequestClientsList(int loadWay, HashMap<String, String> map) {
        mClientModelImpl.ClientsListRequest(loadWay,map,this);
    }


    @Override
    public void onClientListStart(int loadWay) {
        // loadWay reaches the view unchanged; the presenter never branches on it.
        mClientView.showProgress(loadWay);
    }

    @Override
    public void onClientListSuccess(int loadWay, CustomersListBean Info) {
        mClientView.ResultClientsListSuccess(loadWay,Info);
    }

    @Override
    public void onClientListFailure(int loadWay, String failureStr) {
        mClientView.ResultClientsListFailure(loadWay,failureStr);
    }


    @Override
    public void onIntentionProcessData(List<DropDownAdapter.Item> intentionProcesses) {
        mClientView.ResultIntentionProcessData(intentionProcesses);
    }

    @Override
    public void onSignProcessData(List<DropDownAdapter.Item> signProcesses) {
        mClientView.ResultSignProcessData(signProcesses);
    }

    @Override
    public void onLevelData(List<DropDownAdapter.Item> customerRanks) {
        // customerRanks feeds ResultLevelData; the parameter name and the view method name differ
        // but refer to the same list.
        mClientView.ResultLevelData(customerRanks);
    }

    @Override
    public void onCityData(List<DropDownAdapter.Item> cityList) {
        mClientView.ResultCityData(cityList);
    }

    /**
     * The no-data callback carries no loadWay, so the view cannot tell from this call which load
     * produced the empty result.
     */
    @Override
    public void onClientListNoData() {
        mClientView.showNoData();
    }
}
