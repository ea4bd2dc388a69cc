/*
 * Entry points for loading and editing a profile, each taking a parameter map.
 */
package com.sysanex.decoration.personal.presenter;

import java.util.HashMap;

public interface PersonDataPresenter {

    void RequestPersonData(HashMap<String, String> param);

    void RequestEditPersonData(HashMap<String, String> params);

}
