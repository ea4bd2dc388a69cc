/*
 * Declares posting a new issue and loading question types, both reporting through
 * IssueCommitModelImpl.OnResultListener.
 */
package com.sysanex.decoration.feedback.model;

import java.util.HashMap;

public interface IssueCommitModel {
	void IssueCommitRequest(HashMap<String, String> maps, IssueCommitModelImpl.OnResultListener lisenter);
	void QuestTypesRequest(IssueCommitModelImpl.OnResultListener lisenter);
}
