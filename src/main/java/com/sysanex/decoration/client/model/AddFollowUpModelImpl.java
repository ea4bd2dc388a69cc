/*
 * Loads process lists through background tasks and posts follow-up data to the server, reporting
 * both through one listener. upStatesRequest picks one of two AsyncTasks by IsSign. Each task
 * reads a list from AllItemInfoDaoHelper in doInBackground and delivers it in onPostExecute only
 * when it is non-null. AddFollowUpRequest posts the map to NetUtils.posturl, and
 * AddFollowUpRequestCallback maps the reply: start in onBefore, then success when the parsed
 * BaseResultInfo carries REQUEST_SUCCESS, otherwise failure.
 */
package com.sysanex.decoration.client.model;

import android.os.AsyncTask;

import bean.IntentionProcess;
import bean.SignProcess;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.JsonUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import helper.AllItemInfoDaoHelper;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class AddFollowUpModelImpl implements AddFollowUpModel {

	/** 添加跟进 */
	public interface OnResultListener {
		/**
		 * Reached only from GetIntentionProcessAsyncTask, and only with a non-null list.
		 */
		public void onIntentionProcessSuccess(List<IntentionProcess> IntentionProcesss);

		/**
		 * Reached only from GetSignProcessAsyncTask, and only with a non-null list.
		 */
		public void onSignProcessSuccess(List<SignProcess> SignProcesss);

		public void onAddFollowUpStart();

		public void onAddFollowUpSuccess(BaseResultInfo addfollowupinfo);

		public void onAddFollowUpFailure(String msg);
	}

	@Override
	public void upStatesRequest(int IsSign, OnResultListener lisenter) {
		// Only 0 selects intention processes. Any other value, such as 1 or -1, loads sign
		// processes.
		if (IsSign == 0) {
			// A new task is created on each call, because an AsyncTask instance can be executed
			// only once.
			new GetIntentionProcessAsyncTask(lisenter).execute();
		} else {
			new GetSignProcessAsyncTask(lisenter).execute();
		}

	}

	@Override
	public void AddFollowUpRequest(HashMap<String, String> map, OnResultListener lisenter) {
		// Uses POST to NetUtils.posturl, unlike the GET requests elsewhere in these files.
		OkHttpUtils.post().url(NetUtils.posturl).params(map).build().execute(new AddFollowUpRequestCallback(lisenter));
		
	}
	public class AddFollowUpRequestCallback extends StringCallback{
        private OnResultListener mListener;
        public AddFollowUpRequestCallback(OnResultListener listener){
        	this.mListener=listener;
        }
        @Override
        public void onBefore(Request request, int id) {
        	mListener.onAddFollowUpStart();
        }

        @Override
        public void onAfter(int id) {
        }
	    @Override
        public void onError(Call call, Exception e, int id) {
                    // The fixed text stands in when the exception message is null or empty.
                    mListener.onAddFollowUpFailure(StringUtils.isNullOrEmpty(e.getMessage())?"添加跟进失败":e.getMessage());
        }
	    @Override
	    public void onResponse(String response, int id) {
	         try {
        		BaseResultInfo bean = JsonUtils.getJson(response,BaseResultInfo.class);
                if (bean!=null&&bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                	mListener.onAddFollowUpSuccess(bean);
                }else{
                	// The server's errormessage is passed on as is. A null bean throws here and is
                	// reported by the catch instead.
                	mListener.onAddFollowUpFailure(bean.getErrormessage());
                }
	         } catch (Exception e) {
	                 e.printStackTrace();
	                 // Any parse or listener exception becomes the fixed failure text.
	                 mListener.onAddFollowUpFailure("添加跟进失败");
	         }
	    }
	    @Override
        public void inProgress(float progress, long total, int id) {
		 
        }

	}
	/**
	 * Reads every intention process from the DAO helper off the main thread and hands the list
	 * back on the main thread.
	 */
	private class GetIntentionProcessAsyncTask extends AsyncTask<Void, Void, List<IntentionProcess>> {
		private OnResultListener lisenter;

		private GetIntentionProcessAsyncTask(OnResultListener lisenter) {
			this.lisenter = lisenter;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<IntentionProcess> doInBackground(Void... params) {
			// Runs on the AsyncTask worker thread, so the DAO query does not block the UI thread.
			return AllItemInfoDaoHelper.getInstance().GetAllIntentionProcess();
		}

		@Override
		protected void onPostExecute(List<IntentionProcess> intentionProcesses) {
			super.onPostExecute(intentionProcesses);
			// A null list produces no callback, so the listener hears nothing. An empty list is
			// still delivered.
			if (intentionProcesses != null) {
				lisenter.onIntentionProcessSuccess(intentionProcesses);
			}
		}

	}

	/**
	 * Follows the same pattern as the intention task, but reads sign processes.
	 */
	private class GetSignProcessAsyncTask extends AsyncTask<Void, Void, List<SignProcess>> {
		private OnResultListener lisenter;

		public GetSignProcessAsyncTask(OnResultListener lisenter) {
			this.lisenter = lisenter;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<SignProcess> doInBackground(Void... params) {
			return AllItemInfoDaoHelper.getInstance().GetAllSignProcess();
		}

		@Override
		protected void onPostExecute(List<SignProcess> signProcesses) {
			super.onPostExecute(signProcesses);
			// As above, null is dropped silently, while an empty list is passed on.
			if (signProcesses != null) {
				lisenter.onSignProcessSuccess(signProcesses);
			}
		}
	}
}
