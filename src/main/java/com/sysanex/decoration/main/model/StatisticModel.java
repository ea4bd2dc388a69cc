/*
 * Declares a caller-parameterised statistics query and a request for the navigation lists, both
 * answered through OnResultListener.
 */
package com.sysanex.decoration.main.model;

import java.util.HashMap;

public interface StatisticModel {
    void StatisticDataRequest(HashMap<String, String> map,StatisticModelImpl.OnResultListener lisenter);
    void NavigationDataRequest(StatisticModelImpl.OnResultListener lisenter);

}
