/*
 * Entry point for requesting about-app data with the given parameter map.
 */
package com.sysanex.decoration.personal.presenter;

import java.util.HashMap;

public interface AboutAppPresenter {
    void RequestAboutApp(HashMap<String, String> param);

}
