/*
 * Loads a site-stage list and submits a site test, both as POSTs of the caller's params to
 * NetUtils.posturl. Each request gets its own private StringCallback bound to the given listener.
 * That callback parses the reply, as SiteStageBean for the stage list and as BaseResultInfo for
 * the test, and turns it into a start, success or failure event. It uses a fixed fallback message
 * when neither the exception nor the reply gives one.
 */
package com.sysanex.decoration.client.model;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.SiteStageBean;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.JsonUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class SiteTestModelImpl implements SiteTestModel {

    public interface OnResultListener{
        void onSiteStageStart();

        void onSiteStageSuccess(SiteStageBean siteStageBean);

        void onSiteStageFailure(String msg);

        void onSiteTestStart();

        void onSiteTestSuccess(BaseResultInfo baseResultInfo);

        void onSiteTestFailure(String msg);

    }


    /**
     * Both requests here use POST and NetUtils.posturl, unlike the GET calls of the client-info,
     * service-team and sign-order models; the params map alone tells the two requests apart.
     */
    @Override
    public void SiteStageRequest(HashMap<String, String> params, OnResultListener lisenter) {
        OkHttpUtils.post()
                .url(NetUtils.posturl)
                .params(params)
                .build()
                .execute(new SiteTestModelImpl.SiteStageRequestCallback(lisenter));
    }

    @Override
    public void SiteTestRequest(HashMap<String, String> params, OnResultListener lisenter) {
        OkHttpUtils.post()
                .url(NetUtils.posturl)
                .params(params)
                .build()
                .execute(new SiteTestModelImpl.SiteTestRequestCallback(lisenter));
    }

    /**
     * Maps the stage reply to events: success only when parsing yields a bean whose success flag
     * equals ConstantValues.REQUEST_SUCCESS, otherwise the server's error text or a fixed message.
     */
    private class SiteStageRequestCallback extends StringCallback {
        private OnResultListener mListener;

        public SiteStageRequestCallback(OnResultListener listener){
            this.mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onSiteStageStart();
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            mListener.onSiteStageFailure(StringUtils.isNullOrEmpty(e.getMessage())?"获取验收节点列表信息失败":e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            try{
                SiteStageBean bean= JsonUtils.getJson(response, SiteStageBean.class);
                // If the bean or its flag is null, a call throws and the catch sends the fixed
                // stage-list failure text instead of the server's message. An exception from the
                // success listener is caught the same way.
                if (bean!=null&&bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)){
                    mListener.onSiteStageSuccess(bean);
                }else{
                    mListener.onSiteStageFailure(bean.getErrormessage());
                }
            }catch (Exception e){
                e.printStackTrace();
                mListener.onSiteStageFailure("获取验收节点列表信息失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }

    /**
     * Same routing for the test reply, parsed as BaseResultInfo and reported through the site-test
     * events.
     */
    private class SiteTestRequestCallback extends StringCallback {
        private OnResultListener mListener;

        public SiteTestRequestCallback(OnResultListener listener){
            this.mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onSiteTestStart();
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Falls back to the fixed add-failure text when the exception message is null or
            // empty.
            mListener.onSiteTestFailure(StringUtils.isNullOrEmpty(e.getMessage())?"添加验收节点失败":e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            try{
                BaseResultInfo bean= JsonUtils.getJson(response, BaseResultInfo.class);
                if (bean!=null&&bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)){
                    mListener.onSiteTestSuccess(bean);
                }else{
                    // The server's error message is passed on as it is, with no fallback, so it
                    // may be null or empty here.
                    mListener.onSiteTestFailure(bean.getErrormessage());
                }
            }catch (Exception e){
                e.printStackTrace();
                mListener.onSiteTestFailure("添加验收节点失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }
}
