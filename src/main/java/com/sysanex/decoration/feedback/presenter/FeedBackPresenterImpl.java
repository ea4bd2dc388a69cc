/*
 * Connects the question-type screen to its model. RequestFeedBack starts a fetch with no
 * parameters and names this object as the listener. The model's start, success and failure
 * callbacks go straight to the view's progress, list-result and failure methods.
 */
package com.sysanex.decoration.feedback.presenter;

import bean.QuestionType;

import com.sysanex.decoration.feedback.model.FeedBackModelImpl;
import com.sysanex.decoration.feedback.view.FeedBackView;

import java.util.List;

public class FeedBackPresenterImpl implements FeedBackPresenter,
		FeedBackModelImpl.OnResultListener {
	private FeedBackView feedBackView;
	private FeedBackModelImpl feedbackmodelimpl;

	public FeedBackPresenterImpl(FeedBackView feedBackView) {
		this.feedBackView = feedBackView;
		feedbackmodelimpl = new FeedBackModelImpl();
	}

	@Override
	public void RequestFeedBack() {
		feedbackmodelimpl.FeedBackRequest(this);
	}

	@Override
	public void onFeedBackStart() {
		feedBackView.ShowProgress();
	}

	@Override
	public void onFeedBackSuccess(List<QuestionType> info) {
		// The list is handed to the view as received; the view decides how to merge it into what
		// it already shows.
		feedBackView.ResultFeedBackSuccess(info);
	}

	@Override
	public void onFeedBackFailure(String errorStr) {
		feedBackView.ResultFeedBackFailure(errorStr);
	}

}
