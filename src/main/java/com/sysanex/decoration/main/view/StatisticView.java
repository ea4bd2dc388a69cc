/*
 * Callbacks a statistics screen implements so other code can show progress and deliver statistics
 * data, failure messages, and the statistic type, date and city lists.
 */
package com.sysanex.decoration.main.view;

import bean.CityList;
import bean.StatisticsDate;
import bean.StatisticsType;

import com.sysanex.decoration.beans.StatisticsDataInfo;

import java.util.List;

public interface StatisticView {
    void ShowProgress();

    void ResultStatisticSuccess(StatisticsDataInfo info);

    void ResultStatisticFailure(String failureStr);

    void ResultStatisticsType(List<StatisticsType> statisticsTypeList);

    void ResultStatisticsDate(List<StatisticsDate> statisticsDateList);

    void ResultCityData(List<CityList> cityListList);

}
