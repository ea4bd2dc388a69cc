/*
 * Combines DAO permission lookups with two server requests, all reporting to one OnResultListener.
 * Permission data comes from AllItemInfoDaoHelper inside AsyncTasks. One task loads the SubAuthS
 * list for a sign state; two others test whether the TOSIGNACONTRACT and ASSIGNEDUSER entries from
 * PowersConfiguration exist. Client details and the add-sign call are GET requests to
 * NetUtils.url. Their callbacks parse PftClientInfo or BaseResultInfo and report start, success or
 * failure. SubAuthSExistenceRequest starts both existence checks together, so the listener gets
 * two separate boolean answers.
 */
package com.sysanex.decoration.client.model;

import android.os.AsyncTask;

import bean.SubAuthS;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.PftClientInfo;
import com.sysanex.decoration.configuration.PowersConfiguration;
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

public class ClientDetailModelImpl implements ClientDetailModel {

	/** 客户详情 */
	public interface OnResultListener {
		/**
		 * Called only with a non-null list from GetSubAuthSAsyncTask.
		 */
		public void onClientSubAuthSSuccess(List<SubAuthS> SubAuthSs);

		public void OnClientDetailStart();

		public void onClientDetailSuccess(PftClientInfo pftclientinfo);

		public void onClientDetailFailure(String msg);
		
		public void onAddSignStart();

		public void onAddSignSuccess(BaseResultInfo addsigninfo);

		public void onAddSignFailure(String msg);
		
		/**
		 * Receives the result of its own existence check, independently of onAssignedUserExist.
		 */
		public void onToSignaContractExist(boolean exist);
		public void onAssignedUserExist(boolean exist);
	}

	@Override
	public void ClientSubAuthSRequest(int IsSign, OnResultListener lisenter) {
		// IsSign goes to the DAO unchanged. Unlike upStatesRequest, no branch is taken here.
		new GetSubAuthSAsyncTask(IsSign, lisenter).execute();
	}
	private class GetSubAuthSAsyncTask extends AsyncTask<Void, Void, List<SubAuthS>> {
		private OnResultListener lisenter;
		/**
		 * Stored so that doInBackground, which runs later on the worker thread, queries with the
		 * value given at construction.
		 */
		private int isSign;

		private GetSubAuthSAsyncTask(int IsSign, OnResultListener lisenter) {
			this.lisenter = lisenter;
			this.isSign = IsSign;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<SubAuthS> doInBackground(Void... params) {
			return AllItemInfoDaoHelper.getInstance().GetAllSubAuthS(isSign);
		}

		@Override
		protected void onPostExecute(List<SubAuthS> subAuthSs) {
			super.onPostExecute(subAuthSs);
			// A null list is dropped without any callback, while an empty list is delivered.
			if (subAuthSs != null) {
				lisenter.onClientSubAuthSSuccess(subAuthSs);
			}
		}

	}

	@Override
	public void ClientDetailRequest(HashMap<String, String> map, OnResultListener lisenter) {
		OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new ClientDetailRequestCallback(lisenter));
		
	}

	@Override
	public void AddSignlRequest(HashMap<String, String> map, OnResultListener lisenter) {
		// Sent as GET to the same URL as the detail request, so only the map tells the two apart.
		OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new AddSignlRequestCallback(lisenter));
	}
	private class ClientDetailRequestCallback extends StringCallback{
        private OnResultListener mListener;
        private ClientDetailRequestCallback(OnResultListener listener){
        	this.mListener=listener;
        }
        @Override
        public void onBefore(Request request, int id) {
        	mListener.OnClientDetailStart();
        }

        @Override
        public void onAfter(int id) {
        }
	    @Override
        public void onError(Call call, Exception e, int id) {
                    // The fallback text is used when the exception message is null or empty.
                    mListener.onClientDetailFailure(StringUtils.isNullOrEmpty(e.getMessage())?"获取订单信息失败":e.getMessage());
        }
	    @Override
	    public void onResponse(String response, int id) {
	         try {
        		PftClientInfo bean = JsonUtils.getJson(response,PftClientInfo.class);
                // PftClientInfo uses getIsSuccess, matching OrderStoreUsersInfo rather than
                // BaseResultInfo.
                if (bean!=null&&bean.getIsSuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                	mListener.onClientDetailSuccess(bean);
                }else{
                	// The raw server message is passed on. A null bean throws here, and the catch
                	// reports the fixed text.
                	mListener.onClientDetailFailure(bean.getErrorMessage());
                }
	         } catch (Exception e) {
	                 e.printStackTrace();
	                 mListener.onClientDetailFailure("获取订单信息失败");
	         }
	    }
	    @Override
        public void inProgress(float progress, long total, int id) {
		 
        }

	}
	private class AddSignlRequestCallback extends StringCallback{
        private OnResultListener mListener;
        private AddSignlRequestCallback(OnResultListener listener){
        	this.mListener=listener;
        }
        @Override
        public void onBefore(Request request, int id) {
        	mListener.onAddSignStart();
        }

        @Override
        public void onAfter(int id) {
        }
	    @Override
        public void onError(Call call, Exception e, int id) {
                    // Falls back to the fixed sign failure text when the exception has no message.
                    mListener.onAddSignFailure(StringUtils.isNullOrEmpty(e.getMessage())?"签到失败":e.getMessage());
        }
	    @Override
	    public void onResponse(String response, int id) {
	         try {
        		BaseResultInfo bean = JsonUtils.getJson(response,BaseResultInfo.class);
                if (bean!=null&&bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                	mListener.onAddSignSuccess(bean);
                }else{
                	// Passes the server's errormessage unchanged.
                	mListener.onAddSignFailure(bean.getErrormessage());
                }
	         } catch (Exception e) {
	                 e.printStackTrace();
	                 mListener.onAddSignFailure("签到失败");
	         }
	    }
	    @Override
        public void inProgress(float progress, long total, int id) {
		 
        }

	}

	@Override
	public void SubAuthSExistenceRequest(OnResultListener lisenter) {
		// Two independent tasks each call back once with their own boolean. A caller needing both
		// answers must wait for both callbacks.
		new GetToSignaContractAsyncTask(lisenter).execute();
		new GetAssignedUserAsyncTask(lisenter).execute();
	}
	private class GetAssignedUserAsyncTask extends AsyncTask<Void, Void, Boolean> {
		private OnResultListener lisenter;

		private GetAssignedUserAsyncTask(OnResultListener lisenter) {
			this.lisenter = lisenter;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// Asks the DAO whether the ASSIGNEDUSER permission entry is present.
			return AllItemInfoDaoHelper.getInstance().isExistSubAuth(PowersConfiguration.ASSIGNEDUSER);
		}

		@Override
		protected void onPostExecute(Boolean IsExist) {
			super.onPostExecute(IsExist);
			lisenter.onAssignedUserExist(IsExist);
		}

	}
	private class GetToSignaContractAsyncTask extends AsyncTask<Void, Void, Boolean> {
		private OnResultListener lisenter;

		private GetToSignaContractAsyncTask(OnResultListener lisenter) {
			this.lisenter = lisenter;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// Asks the DAO whether the TOSIGNACONTRACT permission entry is present.
			return AllItemInfoDaoHelper.getInstance().isExistSubAuth(PowersConfiguration.TOSIGNACONTRACT);
		}

		@Override
		protected void onPostExecute(Boolean isExist) {
			super.onPostExecute(isExist);
			lisenter.onToSignaContractExist(isExist);
		}

	}
}
