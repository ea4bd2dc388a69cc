/*
 * Fetches the list of assignable store users and submits an allocation, both as GET requests to
 * NetUtils.url with caller-supplied parameters. Each request gets its own private callback holding
 * the shared listener type. PersonListRequestCallback reports start, then a non-empty
 * OrderStoreUsersInfo, no data, or failure. selectPersonRequestCallback reports start, then
 * success or failure of the submit. Both treat a reply as successful only when its success flag
 * equals ConstantValues.REQUEST_SUCCESS.
 */
package com.sysanex.decoration.client.model;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.OrderStoreUsersInfo;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.JsonUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class AllocatePersonModelImpl implements AllocatePersonModel {

	@Override
	public void PersonListRequest(HashMap<String, String> map, OnResultListener lisenter) {
		// Both methods use the same URL, so only the map's contents tell the list query apart from
		// the submit.
		OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new PersonListRequestCallback(lisenter));
		
	}

	@Override
	public void selectPersonRequest(HashMap<String, String> map, OnResultListener lisenter) {
		OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new selectPersonRequestCallback(lisenter));
	}
	private class PersonListRequestCallback extends StringCallback{
		
        private AllocatePersonModelImpl.OnResultListener mListener;
        private PersonListRequestCallback(AllocatePersonModelImpl.OnResultListener listener){
        	this.mListener=listener;
        }
        @Override
        public void onBefore(Request request, int id) {
        	mListener.onPersonListStart();
        }

        @Override
        public void onAfter(int id) {
        }
	    @Override
        public void onError(Call call, Exception e, int id) {
                    // The default text replaces a null or empty exception message.
                    mListener.onPersonListFailure(StringUtils.isNullOrEmpty(e.getMessage())?"获取人员分配列表失败":e.getMessage());
        }
	    @Override
	    public void onResponse(String response, int id) {
	         try {
        		OrderStoreUsersInfo bean = JsonUtils.getJson(response,OrderStoreUsersInfo.class);
                // OrderStoreUsersInfo exposes getIsSuccess, a different spelling from
                // BaseResultInfo's getIssuccess.
                if (bean!=null&&bean.getIsSuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                	// A successful reply with null or zero store users goes to onNoData. As a
                	// result, onPersonListSuccess only ever sees at least one user.
                	if (bean.getStoreUsers()!=null&&bean.getStoreUsers().size()>0) {
						mListener.onPersonListSuccess(bean);
					}else{
						mListener.onNoData();
					}
                	
                }else{
                	// Unlike the other callbacks in these files, this one replaces an empty server
                	// message with the default text. A null bean still throws and ends in the
                	// catch.
                	mListener.onPersonListFailure(StringUtils.isNullOrEmpty(bean.getErrorMessage())?"获取人员分配列表失败":bean.getErrorMessage());
                }
	         } catch (Exception e) {
	                 e.printStackTrace();
	                 mListener.onPersonListFailure("获取人员分配列表失败");
	         }
	    }
	    @Override
        public void inProgress(float progress, long total, int id) {
		 
        }

	}
	/**
	 * Reports the outcome of submitting an allocation through the onSubmit callbacks, separate
	 * from the list callbacks.
	 */
	private class selectPersonRequestCallback extends StringCallback{
		
        private AllocatePersonModelImpl.OnResultListener mListener;
        private selectPersonRequestCallback(AllocatePersonModelImpl.OnResultListener listener){
        	this.mListener=listener;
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
                    mListener.onSubmitFailure(StringUtils.isNullOrEmpty(e.getMessage())?"分配人员失败":e.getMessage());
        }
	    @Override
	    public void onResponse(String response, int id) {
	         try {
        		BaseResultInfo bean = JsonUtils.getJson(response,BaseResultInfo.class);
                if (bean!=null&&bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
									mListener.onSubmitSuccess(bean);
                }else{
                	// The server message is passed as is, even when it is empty.
                	mListener.onSubmitFailure(bean.getErrormessage());
                }
	         } catch (Exception e) {
	                 e.printStackTrace();
	                 mListener.onSubmitFailure("分配人员失败");
	         }
	    }
	    @Override
        public void inProgress(float progress, long total, int id) {
		 
        }

	}
	/**
	 * One listener serves both requests. The list and submit flows use separate methods, so the
	 * caller can tell them apart.
	 */
	public interface OnResultListener {
		public void onPersonListStart();

		/**
		 * Called when the list request succeeds but returns no users.
		 */
		public void onNoData();
		public void onPersonListSuccess(OrderStoreUsersInfo orderstoreusersinfo);
		public void  onPersonListFailure(String msg);
		public void onSubmitStart();

		public void onSubmitSuccess(BaseResultInfo baseresultinfo);
		public void onSubmitFailure(String msg);
	}
}
