/*
 * Fetches about-app data with a GET to NetUtils.url, passing the caller's map as parameters, and
 * reports the outcome to an OnResultListener. The request callback signals start before sending,
 * then parses the response body into BaseResultInfo. A success flag equal to
 * ConstantValues.REQUEST_SUCCESS yields success, and anything else yields a failure message. The
 * start, error and response callbacks call the listener without a null check, so it must be
 * non-null.
 */
package com.sysanex.decoration.personal.model;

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

public class AboutAppModelImpl implements AboutAppModel {

    @Override
    public void AboutAppRequest(HashMap<String, String> map, OnResultListener listener) {
        // Each call builds a new callback bound to this listener, so concurrent requests share no
        // state.
        OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new AboutAppRequestCallback(listener));
    }

    // 关于我们
    public class AboutAppRequestCallback extends StringCallback {
        private OnResultListener mListener;

        public AboutAppRequestCallback(OnResultListener listener) {
            this.mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onAboutAppStart();
        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {

            // When the exception message is null or empty per StringUtils, the fixed about-app
            // failure message is sent instead.
            mListener.onAboutAppFailure(StringUtils.isNullOrEmpty(e.getMessage()) ? "关于我们获取失败" : e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {

            try {
                BaseResultInfo bean = JsonUtils.getJson(response, BaseResultInfo.class);
                // Both a null parse result and a non-matching flag take the else branch; a null
                // bean throws there, and the catch turns that into the fixed failure message.
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    mListener.onAboutAppSuccess(bean);
                } else {
                    mListener.onAboutAppFailure(bean.getErrormessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from parsing or from a listener callback lands here, so a success
                // handler that throws is followed by a failure callback.
                mListener.onAboutAppFailure("关于我们获取失败");
            }

        }
    }


    public interface OnResultListener {
        void onAboutAppStart();

        void onAboutAppSuccess(BaseResultInfo info);

        void onAboutAppFailure(String failureStr);
    }


}
