/*
 * Declares two requests that share one listener: loading the people available for allocation, and
 * submitting a selection.
 */
package com.sysanex.decoration.client.model;

import java.util.HashMap;

public interface AllocatePersonModel {
	public void PersonListRequest(HashMap<String, String> map, AllocatePersonModelImpl.OnResultListener lisenter);
	public void selectPersonRequest(HashMap<String, String> map,AllocatePersonModelImpl.OnResultListener lisenter);
}
