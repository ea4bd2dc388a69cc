/*
 * Declares two requests: loading process lists by sign state from the DAO helper, and submitting a
 * follow-up map.
 */
package com.sysanex.decoration.client.model;

import java.util.HashMap;

public interface AddFollowUpModel {
	public void upStatesRequest(int IsSign,AddFollowUpModelImpl.OnResultListener lisenter);
	public void AddFollowUpRequest(HashMap<String,String> map,AddFollowUpModelImpl.OnResultListener lisenter);
}
