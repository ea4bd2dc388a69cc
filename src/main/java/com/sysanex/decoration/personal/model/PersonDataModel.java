/*
 * Contract for loading and editing profile data from parameter maps, with both flows reporting to
 * the impl's listener.
 */
package com.sysanex.decoration.personal.model;

import java.util.HashMap;

public interface PersonDataModel {
    void PersonDataRequest(HashMap<String, String> param, PersonDataModelImpl.OnResultListener listener);

    void EditPersonDataRequest(HashMap<String, String> params, PersonDataModelImpl.OnResultListener listener);
}
