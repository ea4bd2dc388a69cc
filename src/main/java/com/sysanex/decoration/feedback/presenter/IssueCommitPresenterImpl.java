/*
 * Serves the issue-commit screen with two independent flows through one model: loading question
 * types and committing an issue. Each Request method hands the work to the model with this object
 * as the listener, and each callback is forwarded to the view. The two start callbacks drive
 * different indicators: ShowProgress for the type list and SubmitProgress for the commit.
 */
package com.sysanex.decoration.feedback.presenter;

import bean.QuestionType;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.feedback.model.IssueCommitModelImpl;
import com.sysanex.decoration.feedback.view.IssueCommitView;

import java.util.HashMap;
import java.util.List;

public class IssueCommitPresenterImpl implements IssueCommitPresenter,
		IssueCommitModelImpl.OnResultListener {
	private IssueCommitModelImpl issuecommitmodelimpl;
	private IssueCommitView issuecommitview;
	public IssueCommitPresenterImpl(IssueCommitView issuecommitview) {
		this.issuecommitview=issuecommitview;
		issuecommitmodelimpl=new IssueCommitModelImpl();
	}
	@Override
	public void RequestQuestTypes() {
		issuecommitmodelimpl.QuestTypesRequest(this);
	}
	@Override
	public void onQuestTypesStart() {
		issuecommitview.ShowProgress();
	}
	@Override
	public void onQuestTypesSuccess(List<QuestionType> Info) {
		issuecommitview.ResultquestionTypesSuccess(Info);
	}
	@Override
	public void onQuestTypesFailure(String errorStr) {
		issuecommitview.ResultquestionTypesFailure(errorStr);
	}
	@Override
	public void RequestIssueCommit(HashMap<String, String> Params) {
		issuecommitmodelimpl.IssueCommitRequest(Params, this);
	}
	@Override
	public void IssueCommitStart() {
		issuecommitview.SubmitProgress();
	}
	@Override
	public void onIssueCommitSuccess(BaseResultInfo Info) {
		issuecommitview.ResultIssueCommitSuccess(Info);
	}
	@Override
	public void onIssueCommitFailure(String errorStr) {
		issuecommitview.ResultIssueCommitFailure(errorStr);
	}

}
