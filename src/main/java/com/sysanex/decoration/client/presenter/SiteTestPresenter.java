/*
 * Declares two map-based requests: one for site stage and one for site test.
 */
package com.sysanex.decoration.client.presenter;

import java.util.HashMap;

public interface SiteTestPresenter {

    void RequestSiteStage(HashMap<String, String> map);
    void RequestSiteTest(HashMap<String, String> map);
}
