/*
 * Fetches one follow-up detail record with a GET to NetUtils.url and reports through
 * OnResultListener. There is no no-data outcome: any reply flagged as successful goes straight to
 * onFollowUpDetailSuccess, and everything else ends in onFollowUpDetailFailure.
 */
package com.sysanex.decoration.client.model;

import com.sysanex.decoration.beans.FollowUpDetailBean;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.JsonUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 回访详情
 */
public class FollowUpDetailModelImpl implements FollowUpDetailModel {

    @Override
    public void FollowUpDetailRequest(HashMap<String,String> map, final OnResultListener lisenter) {
         OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new FollowUpDetailRequestCallback(lisenter));
    }


    /**
     * Has only three callbacks, start, success and failure, and none of them takes a loadWay.
     */
    public interface OnResultListener {

        /**
         * 回访详情成功回调
         *
         * @param followUpDetailBean
         */
        void onFollowUpDetailSuccess(FollowUpDetailBean followUpDetailBean);

        /**
         * 回访详情失败回调
         *
         * @param msg
         */
        void onFollowUpDetailFailure(String msg);

        /**
         * 回访详情请求开始回调
         */
        void OnFollowUpDetailStart();
    }

    public class FollowUpDetailRequestCallback extends StringCallback {

        private OnResultListener mListener;

        public FollowUpDetailRequestCallback(OnResultListener listener) {
            mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            // Reports that the request has begun, before the reply is handled.
            mListener.OnFollowUpDetailStart();
        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Forwards the exception message, or the fixed failure text when that message is null
            // or empty.
            mListener.onFollowUpDetailFailure(StringUtils.isNullOrEmpty(e.getMessage())?"获取跟进详情信息失败":e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                FollowUpDetailBean followUpDetailBean = JsonUtils.getJson(response, FollowUpDetailBean.class);
                // The bean must parse and its issuccess field must equal
                // ConstantValues.REQUEST_SUCCESS. Its contents are not checked further before
                // being passed on.
                if (followUpDetailBean != null && followUpDetailBean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    mListener.onFollowUpDetailSuccess(followUpDetailBean);
                } else {
                    // When the server reports failure, its errormessage is forwarded unchanged.
                    mListener.onFollowUpDetailFailure(followUpDetailBean.getErrormessage());
                }

            }catch (Exception e){
                e.printStackTrace();
                // Exceptions from parsing, or from the success callback, are reported with the
                // fixed failure text.
                mListener.onFollowUpDetailFailure("获取跟进详情信息失败");
            }
        }
    }
}
