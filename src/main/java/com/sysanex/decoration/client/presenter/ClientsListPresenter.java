/*
 * Declares a navigation-data request by int flag, and a client-list request tagged with a loadWay
 * int and a query map.
 */
package com.sysanex.decoration.client.presenter;

import java.util.HashMap;

public interface ClientsListPresenter {

    void RequestNavigationData(int isissign);
    void RequestClientsList(int loadWay, HashMap<String, String> map);

}
