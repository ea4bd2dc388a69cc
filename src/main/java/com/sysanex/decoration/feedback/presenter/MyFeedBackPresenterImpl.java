/*
 * Forwards requests for the user's feedback list to its model and routes the results back to the
 * view. The InitOrMore value given to RequestMyFeedBack travels through the model and comes back
 * in the start, success and failure callbacks. This lets the view tell which kind of load each
 * result belongs to.
 */
package com.sysanex.decoration.feedback.presenter;

import com.sysanex.decoration.beans.MyFeedBackBean;
import com.sysanex.decoration.feedback.model.MyFeedBackModelImpl;
import com.sysanex.decoration.feedback.view.MyFeedBackView;

import java.util.HashMap;

public class MyFeedBackPresenterImpl implements MyFeedBackPresenter,
		MyFeedBackModelImpl.OnResultListener {
	private MyFeedBackView myfeedbackview;
	private MyFeedBackModelImpl myfeedbackmodelimpl;

	public MyFeedBackPresenterImpl(MyFeedBackView myfeedbackview) {
		this.myfeedbackview = myfeedbackview;
		myfeedbackmodelimpl = new MyFeedBackModelImpl();
	}

	@Override
	public void RequestMyFeedBack(int InitOrMore,HashMap<String, String> Params) {
		myfeedbackmodelimpl.MyFeedBackRequest(InitOrMore,Params, this);
	}

	@Override
	public void onMyFeedBackStart(int InitOrMore) {
		myfeedbackview.ShowProgress(InitOrMore);
	}

	@Override
	public void onMyFeedBackSuccess(int InitOrMore,MyFeedBackBean Info) {
		myfeedbackview.ResultMyFeedBackSuccess(InitOrMore,Info);
	}

	@Override
	public void onMyFeedBackFailure(int InitOrMore ,String errorStr) {
		myfeedbackview.ResultMyFeedBackFailure(InitOrMore ,errorStr);
	}

	/**
	 * The no-data callback carries no InitOrMore value, so the view cannot tell which load
	 * produced the empty result.
	 */
	@Override
	public void onMyFeedBackNoData() {
		myfeedbackview.showNoData();
	}
}
