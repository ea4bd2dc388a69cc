/*
 * Declares one request that sends a parameter map and reports the outcome to a listener.
 */
package com.sysanex.decoration.client.model;

import java.util.HashMap;

public interface AddClientModel {
	public void AddClientRequest(HashMap<String, String> map,AddClientModelImpl.OnResultListener lisenter);
}
