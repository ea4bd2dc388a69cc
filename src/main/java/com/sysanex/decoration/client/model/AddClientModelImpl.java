/*
 * Sends a parameter map as a GET query to NetUtils.url and turns the string reply into listener
 * calls. AddClientRequest builds the request and hands it a new AddClientRequestCallback, which
 * holds the listener for that one request. onBefore signals the start, and onError and onResponse
 * end in a success or failure call. A reply counts as success only when it parses into a
 * BaseResultInfo whose issuccess field equals ConstantValues.REQUEST_SUCCESS.
 */
package com.sysanex.decoration.client.model;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.JsonUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class AddClientModelImpl implements AddClientModel{
	
	@Override
	public void AddClientRequest(HashMap<String, String> map, final OnResultListener lisenter) {
		// Every query parameter comes from the caller's map. Nothing here reads or checks it.
		OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new AddClientRequestCallback(lisenter));
	}
	/** 添加客户 */
	public interface OnResultListener {
		/**
		 * Called from onBefore, before the reply arrives.
		 */
		public void onAddClientStart();

		public void onAddClientSuccess(BaseResultInfo addclientinfo);

		/**
		 * Receives one of three things: the exception message, the server's errormessage passed
		 * through unchecked, or the fixed fallback text.
		 */
		public void onAddClienttFailure(String msg);
	}
	/**
	 * Bridges the library's callbacks to the listener captured at construction.
	 */
	public class AddClientRequestCallback extends StringCallback{
        private OnResultListener mListener;
        public AddClientRequestCallback(OnResultListener listener){
        	this.mListener=listener;
        }
        @Override
        public void onBefore(Request request, int id) {
        	mListener.onAddClientStart();
        }

        @Override
        public void onAfter(int id) {
        }
	    @Override
        public void onError(Call call, Exception e, int id) {
                    // The fixed text is used when the exception carries no message, that is, when
                    // getMessage() is null or empty.
                    mListener.onAddClienttFailure(StringUtils.isNullOrEmpty(e.getMessage())?"添加客户失败":e.getMessage());
        }
	    @Override
	    public void onResponse(String response, int id) {
	         try {
        		BaseResultInfo bean = JsonUtils.getJson(response,BaseResultInfo.class);
                // equals is called on the parsed field. If that field is missing, the call throws
                // and control lands in the catch below.
                if (bean!=null&&bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                	mListener.onAddClientSuccess(bean);
                }else{
                	// If parsing returned null, this call throws, and the catch reports the fixed
                	// text instead of a server message.
                	mListener.onAddClienttFailure(bean.getErrormessage());
                }
	         } catch (Exception e) {
	                 e.printStackTrace();
	                 // Any exception while parsing or notifying ends here, so a malformed reply
	                 // still produces a failure callback.
	                 mListener.onAddClienttFailure("添加客户失败");
	         }
	    }
	    @Override
        public void inProgress(float progress, long total, int id) {
		 
        }

	}
}
