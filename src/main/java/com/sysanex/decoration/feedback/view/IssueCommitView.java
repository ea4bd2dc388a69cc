/*
 * Callbacks an issue-submission screen receives for two requests, loading question types and
 * submitting an issue, each with a progress notice and a success or failure result.
 */
package com.sysanex.decoration.feedback.view;

import bean.QuestionType;

import com.sysanex.decoration.beans.BaseResultInfo;

import java.util.List;

public interface IssueCommitView {


    public void ShowProgress();

    public void SubmitProgress();

    public void ResultIssueCommitSuccess(BaseResultInfo resultInfo);

    public void ResultIssueCommitFailure(String failureStr);

    public void ResultquestionTypesSuccess(List<QuestionType> strings);

    public void ResultquestionTypesFailure(String failureStr);
}
