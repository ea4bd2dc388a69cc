/*
 * Relays statistics requests from the view to a StatisticModelImpl and passes each model callback
 * straight on to the matching view method without changing the data. The navigation request is
 * answered through three separate callbacks, for dates, cities and statistic types. The data
 * request is answered through a start callback that shows progress, and through success and
 * failure callbacks.
 */
package com.sysanex.decoration.main.presenter;

import bean.CityList;
import bean.StatisticsDate;
import bean.StatisticsType;

import com.sysanex.decoration.beans.StatisticsDataInfo;
import com.sysanex.decoration.main.model.StatisticModelImpl;
import com.sysanex.decoration.main.view.StatisticView;

import java.util.HashMap;
import java.util.List;

public class StatisticPresenterImpl implements StatisticPresenter, StatisticModelImpl.OnResultListener {
    private StatisticView statisticview;
    private StatisticModelImpl statisticmodelimpl;

    public StatisticPresenterImpl(StatisticView statisticview) {
        this.statisticview = statisticview;
        statisticmodelimpl = new StatisticModelImpl();
    }

    @Override
    public void RequestNavigationData() {
        statisticmodelimpl.NavigationDataRequest(this);
    }

    @Override
    public void RequestStatisticData(HashMap<String, String> Params) {
        // The parameters are handed to the model unchanged; the answer arrives through
        // onStatisticStart, onStatisticSuccess and onStatisticFailure below.
        statisticmodelimpl.StatisticDataRequest(Params,this);
    }

    @Override
    public void onStatisticsDate(List<StatisticsDate> statisticsdate) {
        statisticview.ResultStatisticsDate(statisticsdate);
    }

    @Override
    public void onCityListData(List<CityList> citylist) {
        statisticview.ResultCityData(citylist);
    }

    @Override
    public void onStatisticsTypeData(List<StatisticsType> statisticstype) {
        statisticview.ResultStatisticsType(statisticstype);
    }

    @Override
    public void onStatisticStart() {
        statisticview.ShowProgress();
    }

    @Override
    public void onStatisticSuccess(StatisticsDataInfo Info) {
        statisticview.ResultStatisticSuccess(Info);
    }

    @Override
    public void onStatisticFailure(String failureStr) {
        statisticview.ResultStatisticFailure(failureStr);
    }
}
