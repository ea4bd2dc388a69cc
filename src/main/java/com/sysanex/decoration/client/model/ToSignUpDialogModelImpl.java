/*
 * Submits a sign-order request as a GET of the caller's params to NetUtils.url and reports the
 * result through the nested three-event listener. SignOrderRequestCallback parses the reply as
 * BaseResultInfo and signals success only when its success flag equals
 * ConstantValues.REQUEST_SUCCESS.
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

public class ToSignUpDialogModelImpl implements ToSignUpDialogModel {

    public interface OnResultListener{
        void onSignOrderStart();

        void onSignOrderSuccess(BaseResultInfo baseResultInfo);

        void onSignOrderFailure(String msg);

    }


    @Override
    public void SignOrderRequest(HashMap<String, String> params, OnResultListener lisenter) {
        OkHttpUtils.get()
                .url(NetUtils.url)
                .params(params)
                .build()
                .execute(new ToSignUpDialogModelImpl.SignOrderRequestCallback(lisenter));
    }


    /**
     * Public, unlike the callbacks in PftClientInfoModelImpl. It holds only the listener, which
     * must be non-null because every event calls it without a check.
     */
    public class SignOrderRequestCallback extends StringCallback {
        private OnResultListener mListener;

        public SignOrderRequestCallback(OnResultListener listener){
            this.mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onSignOrderStart();
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            mListener.onSignOrderFailure(StringUtils.isNullOrEmpty(e.getMessage())?"转签约失败":e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            try{
                BaseResultInfo bean= JsonUtils.getJson(response, BaseResultInfo.class);
                // A null bean or null flag throws into the catch, so the listener then sees the
                // fixed failure text rather than a server message. A throw from onSignOrderSuccess
                // also ends up there as a failure.
                if (bean!=null&&bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)){
                    mListener.onSignOrderSuccess(bean);
                }else{
                    mListener.onSignOrderFailure(bean.getErrormessage());
                }
            }catch (Exception e){
                e.printStackTrace();
                mListener.onSignOrderFailure("转签约失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }
}
