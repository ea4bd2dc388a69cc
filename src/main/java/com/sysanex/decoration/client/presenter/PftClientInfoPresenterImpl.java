/*
 * Connects the Pft client info screen to a model it creates and handles three requests through one
 * listener: loading the info, submitting an update, and ChoseItem. Loading and updating each have
 * start, success and failure callbacks. The load uses ShowProgress and the update uses
 * ShowSubmitProgress, so the view can show them apart. Five typed list callbacks (order rank,
 * house status, house type, renovation style, order way) have no start or failure step. Every
 * callback forwards its argument unchanged.
 */
package com.sysanex.decoration.client.presenter;

import bean.HouseStatus;
import bean.HouseType;
import bean.OrderRank;
import bean.OrderWay;
import bean.RenovationStyle;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.PftClientInfo;
import com.sysanex.decoration.client.model.PftClientInfoModelImpl;
import com.sysanex.decoration.client.view.PftClientInfoView;

import java.util.HashMap;
import java.util.List;

public class PftClientInfoPresenterImpl implements PftClientInfoPresenter, PftClientInfoModelImpl.OnResultListener {
    private PftClientInfoView pftclientinfoview;
    private PftClientInfoModelImpl pftclientinfomodelimpl;

    public PftClientInfoPresenterImpl(PftClientInfoView pftclientinfoview) {
        this.pftclientinfoview = pftclientinfoview;
        this.pftclientinfomodelimpl = new PftClientInfoModelImpl();
    }

    @Override
    public void RequestPftClientInfo(HashMap<String, String> map) {
        pftclientinfomodelimpl.PftClientInfoRequest(map, this);
    }

    @Override
    public void RequestUpPftClientInfo(HashMap<String, String> map) {
        pftclientinfomodelimpl.UpPftClientInfoRequest(map,this);
    }

    @Override
    public void RequestChoseItem() {
        // Only the listener is passed; this request takes no map.
        pftclientinfomodelimpl.ChoseItemRequest(this);
    }

    @Override
    public void onPftClientInfoStart() {
        pftclientinfoview.ShowProgress();
    }

    @Override
    public void onPftClientInfoSuccess(PftClientInfo info) {
        pftclientinfoview.ResultPftClientInfoSuccess(info);
    }

    @Override
    public void onPftClientInfoFailure(String failureStr) {
        pftclientinfoview.ResultPftClientInfoFailure(failureStr);
    }

    @Override
    public void onUpPftClientInfoStart() {
        // This is the submit-side indicator, distinct from the ShowProgress used by
        // onPftClientInfoStart.
        pftclientinfoview.ShowSubmitProgress();
    }

    @Override
    public void onUpPftClientInfoSuccess(BaseResultInfo Info) {
        pftclientinfoview.ResultUpPftClientSuccess(Info);
    }

    @Override
    public void onUpPftClientInfoFailure(String failureStr) {
        pftclientinfoview.ResultUpPftClientFailure(failureStr);
    }

    /**
     * Each list type has its own callback and view method, so the view receives every list already
     * typed.
     */
    @Override
    public void onOrderRankList(List<OrderRank> list) {
        pftclientinfoview.ResultOrderRankList(list);
    }

    @Override
    public void onHouseStatusList(List<HouseStatus> list) {
        pftclientinfoview.ResultHouseStatusList(list);
    }

    @Override
    public void onHouseTypeList(List<HouseType> list) {
        pftclientinfoview.ResultHouseTypeList(list);
    }

    @Override
    public void onRenovationStyleList(List<RenovationStyle> list) {
        pftclientinfoview.ResultRenovationStyleList(list);
    }

    @Override
    public void onOrderWayList(List<OrderWay> list) {
        pftclientinfoview.ResultOrderWayList(list);
    }
}
