/*
 * Contract for loading one feedback item's detail and for submitting a request on that item, each
 * driven by a parameter map.
 */
package com.sysanex.decoration.feedback.presenter;

import java.util.HashMap;

/**
 * 反馈详情
 */
public interface FeedBackDetailPresenter {
	void RequestFeedBackDetail(HashMap<String, String> Params);
	void RequestSubmit(HashMap<String, String> Params);
}
