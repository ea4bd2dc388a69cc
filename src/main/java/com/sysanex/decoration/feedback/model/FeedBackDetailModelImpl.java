/*
 * Sends GET requests with caller-supplied parameters to NetUtils.url, one for a question's detail
 * and one for a submit, and turns each outcome into calls on an OnResultListener. Each request has
 * its own StringCallback. onBefore reports the start, and onResponse parses the JSON and checks
 * the success flag against ConstantValues.REQUEST_SUCCESS. onError, or any problem while parsing,
 * reports failure with a message.
 */
package com.sysanex.decoration.feedback.model;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.QuestionDetailInfo;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.JsonUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.builder.GetBuilder;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class FeedBackDetailModelImpl implements FeedBackDetailModel {

	@Override
	public void FeedBackDetailRequest(HashMap<String, String> maps, OnResultListener lisenter) {
		GetBuilder builder = OkHttpUtils.get().url(NetUtils.url);
		builder.params(maps).build().execute(new FeedBackDetailRequestCallback(lisenter));

	}

	private class FeedBackDetailRequestCallback extends StringCallback {
		private OnResultListener mListener;

		public FeedBackDetailRequestCallback(OnResultListener listener) {
			mListener = listener;
		}

		@Override
		public void onBefore(Request request, int id) {
			// Called before the request is sent, so the listener can show progress before any
			// success or failure call arrives.
			mListener.OnFeedBackDetailStart();
		}

		@Override
		public void onAfter(int id) {

		}

		@Override
		public void onError(Call call, Exception e, int id) {
			// Uses the exception's message when it has one; otherwise it passes the fixed
			// detail-failure text.
			mListener.onFeedBackDetailFailure(StringUtils.isNullOrEmpty(e.getMessage())?"获取反馈详情信息失败":e.getMessage());
		}

		@Override
		public void onResponse(String response, int id) {
			try {
				QuestionDetailInfo bean = JsonUtils.getJson(response, QuestionDetailInfo.class);
				// Success needs both a parsed bean and an isSuccess value equal to
				// REQUEST_SUCCESS; otherwise the server's errorMessage is passed on.
				if (bean != null && bean.getIsSuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
					mListener.onFeedBackDetailSuccess(bean);
				} else {
					mListener.onFeedBackDetailFailure(bean.getErrorMessage());
				}
			} catch (Exception e) {
				// Any exception from parsing or from reading the bean ends here and is reported
				// with the fixed text instead of a server message.
				e.printStackTrace();
				mListener.onFeedBackDetailFailure("获取反馈详情信息失败");
			}
		}
		@Override
		public void inProgress(float progress, long total, int id) {

		}
	}

	@Override
	public void SubmitRequest(HashMap<String, String> maps, OnResultListener lisenter) {
		GetBuilder builder = OkHttpUtils.get().url(NetUtils.url);
		builder.params(maps).build().execute(new SubmitRequestCallback(lisenter));

	}

	private class SubmitRequestCallback extends StringCallback {

		private OnResultListener mListener;

		public SubmitRequestCallback(OnResultListener listener) {
			mListener = listener;
		}
		
		@Override
		public void onBefore(Request request, int id) {
			mListener.onSubmitStart();
		}

		@Override
		public void onAfter(int id) {

		}

		@Override
		public void onError(Call call, Exception e, int id) {
			// Same fallback rule as the detail request, but with the submit-failure text.
			mListener.onSubmitFailure(StringUtils.isNullOrEmpty(e.getMessage())?"提交失败":e.getMessage());
		}

		@Override
		public void onResponse(String response, int id) {
			try {
				BaseResultInfo bean = JsonUtils.getJson(response, BaseResultInfo.class);
				if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
					mListener.onSubmitSuccess(bean);
				} else {
					mListener.onSubmitFailure(bean.getErrormessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
				mListener.onSubmitFailure("提交失败");
			}
		
		}

		@Override
		public void inProgress(float progress, long total, int id) {

		}
	}

	/**
	 * Both flows share this listener, so an implementer receives detail and submit callbacks on
	 * the same object and tells them apart by method name.
	 */
	public interface OnResultListener {
		void OnFeedBackDetailStart();
		void onFeedBackDetailSuccess(QuestionDetailInfo bean);
		void onFeedBackDetailFailure(String msg);
		
		void onSubmitStart();
		void onSubmitSuccess(BaseResultInfo bean);
		void onSubmitFailure(String msg);
	}
}
