/*
 * Callbacks a feedback screen receives: a progress notice, then either the list of question types
 * or a failure message.
 */
package com.sysanex.decoration.feedback.view;

import bean.QuestionType;

import java.util.List;

public interface FeedBackView {


    public void ShowProgress();

    public void ResultFeedBackSuccess(List<QuestionType> strings);

    public void ResultFeedBackFailure(String failureStr);
}
