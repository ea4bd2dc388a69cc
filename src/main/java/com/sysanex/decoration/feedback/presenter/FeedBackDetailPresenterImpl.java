/*
 * Relays calls between the feedback detail screen and its model. Each Request method passes the
 * caller's parameters to the model, with this object as the listener, and each model callback is
 * forwarded unchanged to the matching view method. One model and one view serve two flows: loading
 * the detail and submitting. Each flow has its own start, success and failure callbacks, and each
 * start callback shows its own progress indicator on the view.
 */
package com.sysanex.decoration.feedback.presenter;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.QuestionDetailInfo;
import com.sysanex.decoration.feedback.model.FeedBackDetailModelImpl;
import com.sysanex.decoration.feedback.view.FeedBackDetailView;

import java.util.HashMap;

public class FeedBackDetailPresenterImpl implements FeedBackDetailPresenter,
		FeedBackDetailModelImpl.OnResultListener {
	private FeedBackDetailModelImpl feedbackdetailmodelimpl;
	private FeedBackDetailView feedbackdetailview;

	public FeedBackDetailPresenterImpl(FeedBackDetailView feedbackdetailview) {
		this.feedbackdetailview = feedbackdetailview;
		// The model is created here rather than passed in, so each presenter has its own model
		// instance for the lifetime of the view.
		feedbackdetailmodelimpl = new FeedBackDetailModelImpl();
	}

	@Override
	public void RequestFeedBackDetail(HashMap<String, String> Params) {
		// Passing this makes the presenter the receiver of this request's start, success and
		// failure callbacks.
		feedbackdetailmodelimpl.FeedBackDetailRequest(Params, this);
	}

	@Override
	public void OnFeedBackDetailStart() {
		feedbackdetailview.ShowProgress();
	}

	@Override
	public void onFeedBackDetailSuccess(QuestionDetailInfo Info) {
		feedbackdetailview.ResultFeedBackDetailSuccess(Info);
	}

	@Override
	public void onFeedBackDetailFailure(String errorStr) {
		feedbackdetailview.ResultFeedBackDetailFailure(errorStr);
	}

	@Override
	public void RequestSubmit(HashMap<String, String> Params) {
		feedbackdetailmodelimpl.SubmitRequest(Params, this);
	}

	@Override
	public void onSubmitStart() {
		feedbackdetailview.ShowSubmitProgress();
	}

	@Override
	public void onSubmitSuccess(BaseResultInfo Info) {
		feedbackdetailview.ResultSubmitSuccess(Info);
	}

	@Override
	public void onSubmitFailure(String errorStr) {
		feedbackdetailview.ResultSubmitFailure(errorStr);
	}

}
