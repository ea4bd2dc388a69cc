/*
 * Sends password-reset and verification-code requests as GET calls to NetUtils.url, using the
 * caller's map as query parameters. Each request gets its own callback object holding the
 * listener. Responses are parsed from JSON into BaseResultInfo. A matching issuccess value means
 * success; anything else is a failure carrying the server's error message. Only the reset flow
 * signals a start.
 */
package com.sysanex.decoration.resetpw.model;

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

public class ResetModelImpl implements ResetModel {

	@Override
	public void authCodeRequest(HashMap<String, String> params, final OnResultListener lisenter) {
		// Both requests hit the same URL, so the params map alone tells the server which action is
		// wanted.
		OkHttpUtils.get().url(NetUtils.url).params(params).build().execute(new authCodeRequestCallback(lisenter));
	}

	@Override
	public void resetPwRequest(HashMap<String, String> params, final OnResultListener lisenter) {
		OkHttpUtils.get().url(NetUtils.url).params(params).build().execute(new resetPwRequestCallback(lisenter));
	}
	
	/**
	 * One listener covers both flows; the verification-code flow has no start callback.
	 */
	public interface OnResultListener{
		void 	onResetPwStart();
		void 	onResetPwSuccess(BaseResultInfo bean);
		void 	onResetPwFailure(String failureStr);
		void 	onAuthCodeSuccess(BaseResultInfo bean);
		void 	onAuthCodeFailure(String failureStr);
	}
	
	public class resetPwRequestCallback extends StringCallback{
		  private OnResultListener mListener;

		  public resetPwRequestCallback(OnResultListener listener) {
		        mListener = listener;
		  }
		  @Override
		  public void onBefore(Request request, int id) {
			  mListener.onResetPwStart();
		  }
		  @Override
		  public void onAfter(int id) {
		  }
		  @Override
		  public void inProgress(float progress, long total, int id) {
		  }
		  @Override
		  public void onError(Call call, Exception e, int id) {
			  // Network errors use the exception message, falling back to a fixed reset-failure
			  // text when it is null or empty.
			  mListener.onResetPwFailure(StringUtils.isNullOrEmpty(e.getMessage())?"重置密码失败":e.getMessage());
		  }
		  @Override
		  public void onResponse(String response, int id) {
			  try {
				  BaseResultInfo bean =  JsonUtils.getJson(response, BaseResultInfo.class);
				  // equals is called on the issuccess value, so a missing field throws and lands
				  // in the catch below.
				  if(bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
					  mListener.onResetPwSuccess(bean);
				  }else {
					  // If parsing produced null, this line throws and the catch reports the fixed
					  // message instead.
					  mListener.onResetPwFailure(bean.getErrormessage());
				  }
			  }catch (Exception e) {
				  // Any parse or field error reaches the listener as the generic reset-failure
				  // text.
				  e.printStackTrace();
				  mListener.onResetPwFailure("重置密码失败");
			  }
		  }
	}
	
	public class authCodeRequestCallback extends StringCallback {
		
		private OnResultListener mListener;

		public authCodeRequestCallback(OnResultListener listener) {
			mListener = listener;
		}
		/**
		 * No start signal here, unlike resetPwRequestCallback.
		 */
		@Override
		public void onBefore(Request request, int id) {
			
		}
		@Override
		public void onAfter(int id) {
			
		}
		@Override
		public void inProgress(float progress, long total, int id) {
			
		}
		@Override
		public void onError(Call call, Exception e, int id) {
			// Same fallback rule as the reset flow, using the code-sending failure text.
			mListener.onAuthCodeFailure(StringUtils.isNullOrEmpty(e.getMessage())?"发送验证码失败":e.getMessage());
		}
		@Override
		public void onResponse(String response, int id) {
			try {
				BaseResultInfo bean =  JsonUtils.getJson(response, BaseResultInfo.class);
				// Same success test and null handling as the reset callback: a null bean or a
				// missing field ends in the catch with the fixed text.
				if(bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
					mListener.onAuthCodeSuccess(bean);
				}else {
					mListener.onAuthCodeFailure(bean.getErrormessage());
				}
			}catch (Exception e) {
				e.printStackTrace();
				mListener.onAuthCodeFailure("发送验证码失败");
			}
		}
	}
}
