/*
 * Fetches a feedback list with a GET to NetUtils.url and reports the result to OnResultListener.
 * The caller's loadWay is carried into every callback except the no-data one, so the caller can
 * tell which load answered.
 */
package com.sysanex.decoration.feedback.model;

import com.sysanex.decoration.beans.MyFeedBackBean;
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

public class MyFeedBackModelImpl implements MyFeedBackModel {

	@Override
	public void MyFeedBackRequest(int loadWay, HashMap<String, String> maps, OnResultListener lisenter) {
		GetBuilder builder = OkHttpUtils.get().url(NetUtils.url);
		builder.params(maps).build().execute(new MyFeedBackRequestCallback(loadWay, lisenter));
	}

	public class MyFeedBackRequestCallback extends StringCallback {
		/**
		 * Stored in each callback, so concurrent requests with different loadWay values report
		 * back separately.
		 */
		private int loadWay;
		private OnResultListener mListener;

		public MyFeedBackRequestCallback(int loadWay, OnResultListener listener) {
			mListener = listener;
			this.loadWay = loadWay;
		}

		@Override
		public void onBefore(Request request, int id) {
			mListener.onMyFeedBackStart(loadWay);
		}

		@Override
		public void onAfter(int id) {

		}

		@Override
		public void onError(Call call, Exception e, int id) {
			mListener.onMyFeedBackFailure(loadWay, StringUtils.isNullOrEmpty(e.getMessage())?"获取反馈失败":e.getMessage());
		}

		@Override
		public void onResponse(String response, int id) {
			try {
				MyFeedBackBean bean = JsonUtils.getJson(response, MyFeedBackBean.class);
				if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
					// count is a string parsed as an int. A value of "0" calls onMyFeedBackNoData,
					// which receives no loadWay, and a non-numeric value throws into the catch and
					// becomes a failure.
					if (Integer.parseInt(bean.getCount()) == 0) {
						mListener.onMyFeedBackNoData();
					} else {
						mListener.onMyFeedBackSuccess(loadWay, bean);
					}
				} else {
					// A reply whose flag is not REQUEST_SUCCESS passes the server's errormessage
					// along with loadWay.
					mListener.onMyFeedBackFailure(loadWay, bean.getErrormessage());
				}
			} catch (Exception e) {
				// Any error while parsing or reading the reply is reported with the fixed
				// list-failure text.
				e.printStackTrace();
				mListener.onMyFeedBackFailure(loadWay, "获取反馈失败");
			}

		}

		@Override
		public void inProgress(float progress, long total, int id) {

		}

	}

	public interface OnResultListener {
		void onMyFeedBackStart(int loadWay);
		void onMyFeedBackSuccess(int loadWay, MyFeedBackBean bean);
		void onMyFeedBackFailure(int loadWay, String msg);
		void onMyFeedBackNoData();
	}

}
