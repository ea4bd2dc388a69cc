/*
 * Contract for fetching question types and for committing a new issue with a parameter map.
 */
package com.sysanex.decoration.feedback.presenter;

import java.util.HashMap;

public interface IssueCommitPresenter {
	void RequestQuestTypes();//问题类型

	void RequestIssueCommit(HashMap<String, String> Params);//提交问题
}
