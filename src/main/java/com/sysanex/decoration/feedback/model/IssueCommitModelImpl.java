/*
 * Posts a new issue as form fields to NetUtils.posturl, and loads question types from the local
 * DAO helper on an AsyncTask; both paths report to the same OnResultListener. The post callback
 * reports the start before sending. It then reports success only when the parsed BaseResultInfo's
 * flag equals REQUEST_SUCCESS, and failure otherwise.
 */
package com.sysanex.decoration.feedback.model;

import android.os.AsyncTask;

import bean.QuestionType;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.JsonUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.builder.PostFormBuilder;
import com.sysanex.okhttps.callback.StringCallback;

import helper.AllItemInfoDaoHelper;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class IssueCommitModelImpl implements IssueCommitModel {

	@Override
	public void IssueCommitRequest(HashMap<String, String> maps,
			OnResultListener lisenter) {
		PostFormBuilder builder = OkHttpUtils.post().url(NetUtils.posturl);
		// Each map entry becomes one form field of the POST body.
		builder.params(maps).build().execute(new IssueCommitRequestCallback(lisenter));
	}
	
	@Override
	public void QuestTypesRequest(OnResultListener lisenter) {
		new GetQuestTypesAsyncTask(lisenter).execute();
	}
	
	/**
	 * 提交反馈的回调
	 * 
	 */
	public class IssueCommitRequestCallback extends StringCallback {


		private OnResultListener mListener;

		public IssueCommitRequestCallback(OnResultListener listener) {
			mListener = listener;
		}

		@Override
		public void onBefore(Request request, int id) {
			mListener.IssueCommitStart();
		}

		@Override
		public void onAfter(int id) {

		}

		@Override
		public void onError(Call call, Exception e, int id) {
			// Falls back to the fixed add-failure text when the exception carries no message.
			mListener.onIssueCommitFailure(StringUtils.isNullOrEmpty(e.getMessage())?"添加反馈失败":e.getMessage());
		}

		@Override
		public void onResponse(String response, int id) {
			try {
				BaseResultInfo bean = JsonUtils.getJson(
						response, BaseResultInfo.class);
				if (bean != null
						&& bean.getIssuccess().equals(
								ConstantValues.REQUEST_SUCCESS)) {

					mListener.onIssueCommitSuccess(bean);
				} else {
					// A parsed reply whose flag is not REQUEST_SUCCESS passes the server's
					// errormessage to the listener.
					mListener.onIssueCommitFailure(bean.getErrormessage());
				}
			} catch (Exception e) {
				// Parse errors, or a bean that failed to parse, land here and are reported with
				// the fixed text.
				e.printStackTrace();
				mListener.onIssueCommitFailure("添加反馈失败");
			}

		}

		@Override
		public void inProgress(float progress, long total, int id) {

		}

	}
	
	private class GetQuestTypesAsyncTask extends AsyncTask<Void, Void, List<QuestionType>>{

		private OnResultListener lisenter;
		public GetQuestTypesAsyncTask(OnResultListener lisenter){
			this.lisenter = lisenter;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			lisenter.onQuestTypesStart();
		}

		@Override
		protected List<QuestionType> doInBackground(Void... params) {
			// Runs off the main thread with the same query as FeedBackModelImpl, but its results
			// go to the onQuestTypes callbacks.
			return AllItemInfoDaoHelper.getInstance().GetAllQuestionType();
		}

		@Override
		protected void onPostExecute(List<QuestionType> questionTypes) {
			super.onPostExecute(questionTypes);
			// A null list is a failure, while an empty list is still delivered as success.
			if(questionTypes == null){
				lisenter.onQuestTypesFailure("加载失败");
			}else{
				lisenter.onQuestTypesSuccess(questionTypes);
			}
		}
		
		
	}

	/**
	 * Implementers receive both the commit callbacks and the question-type callbacks on one
	 * object.
	 */
	public interface OnResultListener {
		void IssueCommitStart();

		void onIssueCommitSuccess(BaseResultInfo bean);

		void onIssueCommitFailure(String msg);
		
		void onQuestTypesStart();
		
		void onQuestTypesSuccess(List<QuestionType> questionTypes);
		
		void onQuestTypesFailure(String msg);
	}


}
