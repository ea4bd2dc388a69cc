/*
 * Declares the client list requests: navigation data chosen by sign state, and the client list
 * loaded with a load mode and parameters.
 */
package com.sysanex.decoration.client.model;

import java.util.HashMap;

public interface ClientsListModel {
	public void NavigationDataRequest(int IsSign,ClientsListModelImpl.OnResultListener lisenter);
	public void ClientsListRequest(int loadWay,HashMap<String,String> map,ClientsListModelImpl.OnResultListener lisenter);
}
