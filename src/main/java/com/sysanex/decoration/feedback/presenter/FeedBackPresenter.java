/*
 * Contract for requesting the list of feedback question types, which takes no parameters.
 */
package com.sysanex.decoration.feedback.presenter;

/**
 * 反馈类型
 */
public interface FeedBackPresenter {

	void RequestFeedBack();
}
