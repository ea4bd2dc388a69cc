/*
 * Loads all question types from the local DAO helper on an AsyncTask. It calls the listener's
 * start method before the work, and success or failure after it.
 */
package com.sysanex.decoration.feedback.model;

import android.os.AsyncTask;

import bean.QuestionType;

import helper.AllItemInfoDaoHelper;

import java.util.List;

public class FeedBackModelImpl implements FeedBackModel {

	@Override
	public void FeedBackRequest(OnResultListener lisenter) {
		new GetQuestTypesAsyncTask(lisenter).execute();
	}

	public interface OnResultListener {
		void onFeedBackStart();
		void onFeedBackFailure(String msg);
		void onFeedBackSuccess(List<QuestionType> infos);
	}

	private class GetQuestTypesAsyncTask extends
			AsyncTask<Void, Void, List<QuestionType>> {

		private OnResultListener lisenter;
		public GetQuestTypesAsyncTask(OnResultListener lisenter) {
			this.lisenter = lisenter;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPreExecute runs on the thread that called execute, so the start callback fires
			// before the background read begins.
			lisenter.onFeedBackStart();
		}

		@Override
		protected List<QuestionType> doInBackground(Void... params) {
			return AllItemInfoDaoHelper
					.getInstance().GetAllQuestionType();
		}

		@Override
		protected void onPostExecute(List<QuestionType> questionTypes) {
			super.onPostExecute(questionTypes);
			// Only a null result counts as failure; an empty list still goes to onFeedBackSuccess.
			if (questionTypes == null) {
				lisenter.onFeedBackFailure("加载失败");
			} else {
				lisenter.onFeedBackSuccess(questionTypes);
			}
		}

	}

}
