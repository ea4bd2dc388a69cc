/*
 * Sends the contract upload request as a POST of the caller's params to NetUtils.posturl and
 * reports the outcome through the nested listener. UploadContractsRequestCallback parses the reply
 * as BaseResultInfo and turns it into a start, success or failure event.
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

public class UploadContractsModelImpl implements UploadContractsModel {

    public interface OnResultListener{
        void onUploadContractsStart();

        void onUploadContractsSuccess(BaseResultInfo baseResultInfo);

        void onUploadContractsFailure(String msg);

    }


    /**
     * Params are a map of strings, so any file content must already be turned into strings by the
     * caller before this call.
     */
    @Override
    public void UploadContractsRequest(HashMap<String, String> params, OnResultListener lisenter) {
        OkHttpUtils.post()
                .url(NetUtils.posturl)
                .params(params)
                .build()
                .execute(new UploadContractsModelImpl.UploadContractsRequestCallback(lisenter));
    }

    public class UploadContractsRequestCallback extends StringCallback {
        private OnResultListener mListener;

        public UploadContractsRequestCallback(OnResultListener listener){
            this.mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onUploadContractsStart();
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The fixed upload-failure text replaces a null or empty exception message.
            mListener.onUploadContractsFailure(StringUtils.isNullOrEmpty(e.getMessage())?"上传合同照片失败":e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            try{
                BaseResultInfo bean= JsonUtils.getJson(response, BaseResultInfo.class);
                // A null bean or null flag throws into the catch and yields the fixed
                // upload-failure text. A throw from the success listener is reported there as a
                // failure too.
                if (bean!=null&&bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)){
                    mListener.onUploadContractsSuccess(bean);
                }else{
                    mListener.onUploadContractsFailure(bean.getErrormessage());
                }
            }catch (Exception e){
                e.printStackTrace();
                mListener.onUploadContractsFailure("上传合同照片失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }
}
