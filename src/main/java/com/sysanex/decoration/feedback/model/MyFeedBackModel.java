/*
 * Declares one list request whose loadWay value is passed back to the listener.
 */
package com.sysanex.decoration.feedback.model;

import java.util.HashMap;

public interface MyFeedBackModel {
	void MyFeedBackRequest(int loadWay, HashMap<String, String> maps, MyFeedBackModelImpl.OnResultListener lisenter);
}
