/*
 * Declares the service team fetch, reported through ServiceTeamModelImpl's nested listener.
 */
package com.sysanex.decoration.client.model;

import java.util.HashMap;

public interface ServiceTeamModel {

    //服务团队
    void ServiceTeamRequest(boolean isfirst, HashMap<String, String> params, ServiceTeamModelImpl.OnResultListener lisenter);
}
