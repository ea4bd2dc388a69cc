/*
 * Callbacks for two steps: loading site stages under ShowProgress, then submitting a site test
 * under ShowSubmitProgress, each step with its own success and failure.
 */
package com.sysanex.decoration.client.view;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.SiteStageBean;

public interface SiteTestView {

    void ShowProgress();
    void ShowSubmitProgress();
    void ResultSiteStageSuccess(SiteStageBean siteStageBean);
    void ResultSiteStageFailure(String errorMsg);
    void ResultAddSiteTestSuccess(BaseResultInfo baseResultInfo);
    void ResultAddSiteTestFailure(String errorMsg);

}
