/*
 * Declares one service-team request taking an isfirst flag and a string map.
 */
package com.sysanex.decoration.client.presenter;

import java.util.HashMap;

public interface ServiceTeamPresenter {

    void RequestServiceTeam(boolean isfirst,HashMap<String, String> map);
}
