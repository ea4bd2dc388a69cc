/*
 * Sends a login request over HTTP and turns the reply into listener callbacks. LoginRequest issues
 * a GET to NetUtils.url with the given parameters and gives an AuthsCallback the listener. The
 * callback reports requestStart before sending, then onSuccess or onFailure. Failure text comes
 * from the exception message or the server's error message, with a fixed login-failure text when
 * that is null or empty.
 */
package com.sysanex.decoration.login.model;

import com.sysanex.decoration.beans.UserInfo;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.JsonUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class LoginModelImpl implements LoginModel {


    @Override
    public void LoginRequest(HashMap<String, String> loginMsg, OnLoginListener lisenter) {
        // The model keeps no listener field; each request gets its own callback holding its
        // listener, so separate requests report to separate listeners.
        OkHttpUtils.get().url(NetUtils.url).params(loginMsg).build().execute(new AuthsCallback(lisenter));
    }
    
    public interface OnLoginListener {

        public void requestStart();
        
        public void onSuccess(UserInfo userInfo);
        
        public void onFailure(String failureStr);
    }


    public class AuthsCallback extends StringCallback {
        
        private OnLoginListener mListener;
        
        public AuthsCallback(OnLoginListener lisenter){
            mListener = lisenter;

        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.requestStart();
        }

        @Override
        public void onAfter(int id) {
            
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            mListener.onFailure(StringUtils.isNullOrEmpty(e.getMessage())?"登录失败":e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            UserInfo bean = JsonUtils.getJson(response, UserInfo.class);
            if(bean!=null){
                // Success only when the parsed issuccess value equals
                // ConstantValues.REQUEST_SUCCESS; any other value is reported as a failure with
                // the server's errormessage.
                if(bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)){
                    mListener.onSuccess(bean);
                }else {
                    mListener.onFailure(StringUtils.isNullOrEmpty(bean.getErrormessage())?"登录失败":bean.getErrormessage());
                }
            }else {
                // A null result from JsonUtils.getJson is reported with the fixed fallback text.
                mListener.onFailure("登录失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }
    }
    
    
}
