/*
 * Fetches the user's permission list, advert list and unread message count, and reports every
 * result through one OnLoadAuthsListener. Permission and advert requests are OkHttpUtils GET calls
 * to NetUtils.url whose StringCallback subclasses parse the JSON reply and compare its issuccess
 * field with ConstantValues.REQUEST_SUCCESS. A successful permission reply is converted, delivered
 * and cached. A network error, a non-success flag or a parse exception instead falls back to the
 * permissions held by the local DAO helper, read in an AsyncTask. The unread count never uses the
 * network: an AsyncTask reads it from the chat DAO helper.
 */
package com.sysanex.decoration.main.model;

import android.os.AsyncTask;

import bean.Auths;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.beans.AdvertiseInfo;
import com.sysanex.decoration.beans.GetAuthsBean;
import com.sysanex.decoration.configuration.PowersConfiguration;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.JsonUtils;
import com.sysanex.decoration.utils.PortToolsUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import helper.AllItemInfoDaoHelper;
import helper.ChatInfoDaoHelper;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class MainModelImpl implements MainModel {

    /**
     * One listener serves all three requests. Permissions arrive via onSuccess or onFailure,
     * adverts via onAdvertiseSuccess or onAdvertiseFailure, and the unread count via MessageCount,
     * so an implementation must handle each path on its own.
     */
    public interface OnLoadAuthsListener{
        void ShowProgress();
        void onFailure(String msg);
        void onSuccess(List<Auths> list);
        void MessageCount(int count);
        void onAdvertiseSuccess(AdvertiseInfo info);
        void onAdvertiseFailure(String msg);
    }


    @Override
    public void AdvertiseRequest(final OnLoadAuthsListener lisenter) {
        // City id and user id are read from the application's user info at call time, so a later
        // change to that info only affects later requests.
        HashMap<String, String> advisemap = new HashMap<>();
        advisemap.put("cityid", MyApplication.getSelf().getUserInfo().getCityid());
        advisemap.put("operuserid", MyApplication.getSelf().getUserInfo().getUserId());
        OkHttpUtils
                .get()
                .url(NetUtils.url)
                .params(NetUtils.getMapParamer("AdvList", advisemap))
                .build()
                .execute(new AdvertiseRequestCallback(lisenter));
    }

    public class AdvertiseRequestCallback extends StringCallback {

        private MainModelImpl.OnLoadAuthsListener mListener;

        public AdvertiseRequestCallback(MainModelImpl.OnLoadAuthsListener listener) {
            mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Uses a fixed failure message when the exception carries no message text.
            mListener.onAdvertiseFailure(StringUtils.isNullOrEmpty(e.getMessage())?"广告位获取失败":e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                AdvertiseInfo bean = JsonUtils.getJson(response,AdvertiseInfo.class);
                // Success needs a parsed bean whose issuccess equals REQUEST_SUCCESS. If parsing
                // yields null, the getErrormessage call in the else branch throws, and the catch
                // then reports the fixed message.
                if(bean!=null&&bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)){
                    mListener.onAdvertiseSuccess(bean);
                }else {
                    mListener.onAdvertiseFailure(bean.getErrormessage());
                }
            }catch (Exception e){
                e.printStackTrace();
                mListener.onAdvertiseFailure("广告位获取失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }





    @Override
    public void loadAuths(final OnLoadAuthsListener listener) {
        // Only the operating user id is sent; it goes to NetUtils.getMapParamer together with the
        // action name "GetAuth" to build the query parameters.
        HashMap<String, String> map = new HashMap<>();
        map.put("operuserid", MyApplication.getSelf().getUserInfo().getUserId());
        OkHttpUtils
                .get()
                .url(NetUtils.url)
                .params(NetUtils.getMapParamer("GetAuth", map))
                .build()
                .execute(new AuthsCallback(listener));
    }

    @Override
    public void MessageCountRequest(OnLoadAuthsListener lisenter) {
        // Needs no network: the count is read in the background and handed to MessageCount on the
        // main thread.
        new GetMessageCountAsyncTask(lisenter).execute();
    }

    public class AuthsCallback extends StringCallback {

        private MainModelImpl.OnLoadAuthsListener mListener;

        public AuthsCallback(MainModelImpl.OnLoadAuthsListener listener) {
            mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // fall back to the locally stored auths
            new GetAuthsAsyncTask(mListener).execute();
        }

        /**
         * Raw auths from a successful reply are converted by PowersConfiguration.getPowerListNew
         * and delivered, and then the whole bean is cached through PortToolsUtils. Any other
         * outcome loads the stored list instead, so onFailure is reached only when that local read
         * returns null.
         */
        @Override
        public void onResponse(String response, int id) {
            try {
                GetAuthsBean bean = JsonUtils.getJson(response, GetAuthsBean.class);
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    List<Auths> powerList = new PowersConfiguration().getPowerListNew(bean.getAuths());
                    mListener.onSuccess(powerList);
                    PortToolsUtils.getInstance().AuthsDataCache(bean);
                } else {
                    new GetAuthsAsyncTask(mListener).execute();
                }
            } catch (Exception e){
                e.printStackTrace();
                new GetAuthsAsyncTask(mListener).execute();
            }

        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }

    /**
     * Reads every stored Auths record off the main thread and reports onFailure only for a null
     * result; an empty list still goes to onSuccess.
     */
    private class GetAuthsAsyncTask extends AsyncTask<Void, Void, List<Auths>> {
        private OnLoadAuthsListener lisenter;

        public GetAuthsAsyncTask(OnLoadAuthsListener lisenter) {
            this.lisenter = lisenter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<Auths> doInBackground(Void... params) {
            return AllItemInfoDaoHelper.getInstance().GetAllAuths();
        }

        @Override
        protected void onPostExecute(List<Auths> auths) {
            super.onPostExecute(auths);
            if (auths == null) {
                lisenter.onFailure("加载失败");
            } else {
                lisenter.onSuccess(auths);
            }
        }
    }

    /**
     * Reads the unread chat message count in the background and passes it straight to
     * MessageCount; there is no failure callback.
     */
    private class GetMessageCountAsyncTask extends AsyncTask<Void, Void, Integer> {
        private OnLoadAuthsListener lisenter;

        public GetMessageCountAsyncTask(OnLoadAuthsListener lisenter) {
            this.lisenter = lisenter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            return ChatInfoDaoHelper.getInstance().UnReadMsgCount();
        }

        @Override
        protected void onPostExecute(Integer count) {
            super.onPostExecute(count);
            lisenter.MessageCount(count);

        }
    }


}
