/*
 * Relays DecDynamic list requests to a model it creates, passing the loadWay value and the map
 * with this presenter as listener. The start, success and failure callbacks hand loadWay back to
 * the view, so it can match each outcome to the load it began. The no-data callback carries no
 * loadWay, so the view handles empty results the same way for every load.
 */
package com.sysanex.decoration.client.presenter;

import com.sysanex.decoration.beans.DynamicListBean;
import com.sysanex.decoration.client.model.DecDynamicModelImpl;
import com.sysanex.decoration.client.view.DecDynamicView;

import java.util.HashMap;

public class DecDynamicPresenterImpl implements DecDynamicPresenter,DecDynamicModelImpl.OnResultListener {
    private DecDynamicView decdynamicview;
    private DecDynamicModelImpl decdynamicmodelimpl;

    public DecDynamicPresenterImpl(DecDynamicView decdynamicview) {
        this.decdynamicview = decdynamicview;
        this.decdynamicmodelimpl = new DecDynamicModelImpl();
    }

    @Override
    public void RequestDecDynamic(int loadWay,HashMap<String, String> map) {
        decdynamicmodelimpl.DecDynamicRequest(loadWay, map, this);
    }

    @Override
    public void onDecDynamicStart(int loadWay) {
        // The presenter does not branch on loadWay; how each value is handled is left to the view.
        decdynamicview.showProgress(loadWay);
    }

    @Override
    public void onNoData() {
        decdynamicview.showNoData();
    }

    @Override
    public void onDecDynamicSuccess(int loadWay, DynamicListBean Info) {
        decdynamicview.ResultDecDynamicListSuccess(loadWay,Info);
    }

    @Override
    public void onDecDynamicFailure(int loadWay,String failureStr) {
        decdynamicview.ResultDecDynamicListFailure(loadWay,failureStr);
    }
}
