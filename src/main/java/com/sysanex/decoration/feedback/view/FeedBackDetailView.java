/*
 * Callbacks a feedback-detail screen implements: progress notices for loading and for submitting,
 * then success or failure results for each of those two requests.
 */
package com.sysanex.decoration.feedback.view;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.QuestionDetailInfo;

public interface FeedBackDetailView {

    public void ShowProgress();

    public void ShowSubmitProgress();

    public void ResultFeedBackDetailSuccess(QuestionDetailInfo detailInfo);

    public void ResultFeedBackDetailFailure(String failureStr);

    public void ResultSubmitSuccess(BaseResultInfo baseResultInfo);

    public void ResultSubmitFailure(String failureStr);
}
