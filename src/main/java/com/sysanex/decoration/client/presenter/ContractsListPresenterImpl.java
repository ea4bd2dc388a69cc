/*
 * Forwards contract-list requests from the view to a model created in the constructor. Each
 * listener callback (start, no data, success, failure) is relayed to one matching view method,
 * with its argument unchanged. The presenter keeps no state besides its two references, so
 * repeated requests pass straight through.
 */
package com.sysanex.decoration.client.presenter;

import com.sysanex.decoration.beans.ContractBean;
import com.sysanex.decoration.client.model.ContractsListModelImpl;
import com.sysanex.decoration.client.view.ContractsListView;

import java.util.HashMap;

public class ContractsListPresenterImpl implements ContractsListPresenter,ContractsListModelImpl.OnResultListener {
    private ContractsListView contractslistview;
    private ContractsListModelImpl contractslistmodelimpl;
    public ContractsListPresenterImpl(ContractsListView contractslistview){
        this.contractslistview=contractslistview;
        this.contractslistmodelimpl=new ContractsListModelImpl();
    }

    @Override
    public void RequestContractsList(HashMap<String, String> map) {
        contractslistmodelimpl.ContractsListRequest(map,this);
    }

    @Override
    public void OnContractsListStart() {
        contractslistview.ShowProgress();
    }

    @Override
    public void OnContractsListNoData() {
        // Empty results reach the view through ShowNoData, kept separate from
        // ResultContractsListSuccess.
        contractslistview.ShowNoData();
    }

    @Override
    public void onContractsListSuccess(ContractBean info) {
        contractslistview.ResultContractsListSuccess(info);
    }

    @Override
    public void onContractsListFailure(String failureStr) {
        contractslistview.ResultContractsListFailure(failureStr);
    }
}
