/*
 * Declares the site-stage fetch and the site-test submission, both reported through
 * SiteTestModelImpl's nested listener.
 */
package com.sysanex.decoration.client.model;

import java.util.HashMap;

public interface SiteTestModel {

    //获取验收节点
    void SiteStageRequest(HashMap<String, String> params, SiteTestModelImpl.OnResultListener lisenter);

    //添加验收节点
    void SiteTestRequest(HashMap<String, String> params, SiteTestModelImpl.OnResultListener lisenter);

}
