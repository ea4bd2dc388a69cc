/*
 * Loads a client's details, saves changes to them over HTTP, and reads five lookup lists from a
 * local helper, reporting every outcome through the nested OnResultListener. The two network
 * methods send the caller's map in a GET to the shared NetUtils.url and hand the reply to a
 * private StringCallback. That callback parses the JSON into a bean and routes it to a start,
 * success or failure event. ChoseItemRequest starts five AsyncTasks, each delivering one list. No
 * state is shared between calls: each callback or task holds only the listener it was given.
 */
package com.sysanex.decoration.client.model;

import android.os.AsyncTask;

import bean.HouseStatus;
import bean.HouseType;
import bean.OrderRank;
import bean.OrderWay;
import bean.RenovationStyle;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.PftClientInfo;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.JsonUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import helper.AllItemInfoDaoHelper;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class PftClientInfoModelImpl implements PftClientInfoModel {

    /**
     * Receives every event from this model. No callback or task checks it for null, so callers
     * must pass a non-null listener or the first event will throw.
     */
    public interface OnResultListener{
        void onPftClientInfoStart();

        void onPftClientInfoSuccess(PftClientInfo pftClientInfo);

        void onPftClientInfoFailure(String msg);

        void onUpPftClientInfoStart();

        void onUpPftClientInfoSuccess(BaseResultInfo baseResultInfo);

        void onUpPftClientInfoFailure(String msg);

        /**
         * The five list events come only from ChoseItemRequest, one per AsyncTask. An event is
         * skipped when its helper query returns null, but an empty list is still delivered.
         */
        void onHouseTypeList(List<HouseType> houseTypes);

        void onHouseStatusList(List<HouseStatus> houseStatuses);

        void onOrderRankList(List<OrderRank> orderRanks);

        void onRenovationStyleList(List<RenovationStyle> renovationStyles);

        void onOrderWayList(List<OrderWay> orderWays);


    }

    /**
     * Sends the caller's map as parameters of a GET to NetUtils.url. UpPftClientInfoRequest uses
     * the same URL and method, so the map alone tells the server which operation is meant.
     */
    @Override
    public void PftClientInfoRequest(HashMap<String, String> map, OnResultListener lisenter) {

        OkHttpUtils.get()
                .url(NetUtils.url)
                .params(map)
                .build()
                .execute(new PftClientInfoRequestCallback(lisenter));
    }

    /**
     * Same GET and URL as the fetch, but the reply is parsed as BaseResultInfo rather than
     * PftClientInfo and is reported through the update events.
     */
    @Override
    public void UpPftClientInfoRequest(HashMap<String, String> map, OnResultListener lisenter) {

        OkHttpUtils.get()
                .url(NetUtils.url)
                .params(map)
                .build()
                .execute(new UpPftClientInfoRequestCallback(lisenter));
    }

    /**
     * Starts five independent AsyncTasks, one per lookup list, and returns at once without
     * waiting. Each list arrives in its own listener call after its task finishes, and there is no
     * single event that signals all five are done.
     */
    @Override
    public void ChoseItemRequest(OnResultListener lisenter) {
        new GetOrderRankAsyncTask(lisenter).execute();
        new GetHouseStatusAsyncTask(lisenter).execute();
        new GetHouseTypeAsyncTask(lisenter).execute();
        new GetRenovationStyleAsyncTask(lisenter).execute();
        new GetOrderWayAsyncTask(lisenter).execute();
    }

    /**
     * Maps the fetch reply to events. onBefore fires the start event, and onError becomes a
     * failure. A reply counts as a success only when parsing yields a bean whose success flag
     * equals ConstantValues.REQUEST_SUCCESS.
     */
    private class PftClientInfoRequestCallback extends StringCallback {
        private OnResultListener mListener;

        private PftClientInfoRequestCallback(OnResultListener listener){
            this.mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onPftClientInfoStart();
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Falls back to the fixed fetch-failure text when the exception message is null or
            // empty, so the listener gets readable text from this path.
            mListener.onPftClientInfoFailure(StringUtils.isNullOrEmpty(e.getMessage())?"获取客户信息失败":e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            try{
                PftClientInfo bean= JsonUtils.getJson(response, PftClientInfo.class);
                // If parsing returned null, or the flag itself is null, a call on it throws and
                // the catch below reports the fixed text instead of the server's error message.
                if (bean!=null&&bean.getIsSuccess().equals(ConstantValues.REQUEST_SUCCESS)){
                    mListener.onPftClientInfoSuccess(bean);
                }else{
                    mListener.onPftClientInfoFailure(bean.getErrorMessage());
                }
            }catch (Exception e){
                e.printStackTrace();
                mListener.onPftClientInfoFailure("获取客户信息失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }

    /**
     * Same routing as the fetch callback, applied to the update reply. BaseResultInfo uses the
     * getIssuccess and getErrormessage accessor spelling.
     */
    private class UpPftClientInfoRequestCallback extends StringCallback {
        private OnResultListener mListener;

        private UpPftClientInfoRequestCallback(OnResultListener listener){
            this.mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onUpPftClientInfoStart();
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Uses the fixed update-failure text when the exception message is null or empty.
            mListener.onUpPftClientInfoFailure(StringUtils.isNullOrEmpty(e.getMessage())?"修改客户信息失败":e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            try{
                BaseResultInfo bean= JsonUtils.getJson(response, BaseResultInfo.class);
                // A null bean or null flag makes a call throw, so the catch sends the fixed
                // update-failure text; a throw from the success listener ends there too.
                if (bean!=null&&bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)){
                    mListener.onUpPftClientInfoSuccess(bean);
                }else{
                    mListener.onUpPftClientInfoFailure(bean.getErrormessage());
                }
            }catch (Exception e){
                e.printStackTrace();
                mListener.onUpPftClientInfoFailure("修改客户信息失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }


    /**
     * Reads the order-rank list from AllItemInfoDaoHelper in doInBackground, off the UI thread. It
     * then delivers the list in onPostExecute, which AsyncTask runs on the UI thread.
     */
    private class GetOrderRankAsyncTask extends AsyncTask<Void, Void, List<OrderRank>> {
        private OnResultListener lisenter;

        private GetOrderRankAsyncTask(OnResultListener lisenter){
            this.lisenter = lisenter;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<OrderRank> doInBackground(Void... params) {
            return AllItemInfoDaoHelper.getInstance().GetAllOrderRank();
        }

        @Override
        protected void onPostExecute(List<OrderRank> orderRanks) {
            super.onPostExecute(orderRanks);
            // With a null result no event is sent at all, so the listener gets no signal for this
            // list.
            if(orderRanks!=null)
                lisenter.onOrderRankList(orderRanks);
        }
    }

    /**
     * Same pattern as GetOrderRankAsyncTask, for the house-status list; a null result also sends
     * no event.
     */
    private class GetHouseStatusAsyncTask extends AsyncTask<Void, Void, List<HouseStatus>> {
        private OnResultListener lisenter;

        private GetHouseStatusAsyncTask(OnResultListener lisenter){
            this.lisenter = lisenter;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<HouseStatus> doInBackground(Void... params) {
            return AllItemInfoDaoHelper.getInstance().GetAllHouseStatus();
        }

        @Override
        protected void onPostExecute(List<HouseStatus> houseStatuses) {
            super.onPostExecute(houseStatuses);
            if(houseStatuses!=null)
                lisenter.onHouseStatusList(houseStatuses);
        }
    }

    /**
     * Same pattern, for the house-type list; only a non-null list reaches onHouseTypeList.
     */
    private class GetHouseTypeAsyncTask extends AsyncTask<Void, Void, List<HouseType>> {
        private OnResultListener lisenter;

        private GetHouseTypeAsyncTask(OnResultListener lisenter){
            this.lisenter = lisenter;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<HouseType> doInBackground(Void... params) {
            return AllItemInfoDaoHelper.getInstance().GetAllHouseType();
        }

        @Override
        protected void onPostExecute(List<HouseType> houseTypes) {
            super.onPostExecute(houseTypes);
            if(houseTypes!=null)
                lisenter.onHouseTypeList(houseTypes);
        }
    }

    /**
     * Same pattern, for the renovation-style list; only a non-null list reaches
     * onRenovationStyleList.
     */
    private class GetRenovationStyleAsyncTask extends AsyncTask<Void, Void, List<RenovationStyle>> {
        private OnResultListener lisenter;

        private GetRenovationStyleAsyncTask(OnResultListener lisenter){
            this.lisenter = lisenter;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<RenovationStyle> doInBackground(Void... params) {
            return AllItemInfoDaoHelper.getInstance().GetAllRenovationStyle();
        }

        @Override
        protected void onPostExecute(List<RenovationStyle> renovationStyles) {
            super.onPostExecute(renovationStyles);
            if(renovationStyles!=null)
                lisenter.onRenovationStyleList(renovationStyles);
        }
    }

    /**
     * Same pattern, for the order-way list; only a non-null list reaches onOrderWayList.
     */
    private class GetOrderWayAsyncTask extends AsyncTask<Void, Void, List<OrderWay>> {
        private OnResultListener lisenter;

        private GetOrderWayAsyncTask(OnResultListener lisenter){
            this.lisenter = lisenter;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<OrderWay> doInBackground(Void... params) {
            return AllItemInfoDaoHelper.getInstance().GetAllOrderWay();
        }

        @Override
        protected void onPostExecute(List<OrderWay> orderWays) {
            super.onPostExecute(orderWays);
            if(orderWays!=null)
                lisenter.onOrderWayList(orderWays);
        }
    }

}
