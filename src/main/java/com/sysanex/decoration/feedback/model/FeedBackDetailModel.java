/*
 * Declares two server calls for one question, a detail fetch and a submit, each reporting through
 * the same listener type.
 */
package com.sysanex.decoration.feedback.model;

import java.util.HashMap;

public interface FeedBackDetailModel {
	void FeedBackDetailRequest(HashMap<String, String> maps, FeedBackDetailModelImpl.OnResultListener lisenter);

	void SubmitRequest(HashMap<String, String> maps, FeedBackDetailModelImpl.OnResultListener lisenter);
}
