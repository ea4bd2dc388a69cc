/*
 * Declares requests for statistics navigation data and for statistic data requested with string
 * key-value parameters.
 */
package com.sysanex.decoration.main.presenter;

import java.util.HashMap;

public interface StatisticPresenter {

    void RequestNavigationData();

    void RequestStatisticData(HashMap<String, String> Params);

}
