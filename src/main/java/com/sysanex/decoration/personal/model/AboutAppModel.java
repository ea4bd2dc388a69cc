/*
 * Contract for requesting about-app data from a parameter map, reporting through the impl's
 * listener.
 */
package com.sysanex.decoration.personal.model;

import java.util.HashMap;

public interface AboutAppModel {
    void AboutAppRequest(HashMap<String, String> map, AboutAppModelImpl.OnResultListener listener);

}
