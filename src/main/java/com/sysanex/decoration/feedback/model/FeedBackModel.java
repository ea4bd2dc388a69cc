/*
 * Declares a single request that loads question types and reports them through
 * FeedBackModelImpl.OnResultListener.
 */
package com.sysanex.decoration.feedback.model;

public interface FeedBackModel {
	void FeedBackRequest(FeedBackModelImpl.OnResultListener lisenter);
}
