/*
 * Serves statistics data through one OnResultListener from two sources: a server query and locally
 * stored lists. StatisticDataRequest sends the caller's map unchanged as a GET to NetUtils.url. It
 * signals onStatisticStart before the call, then parses the JSON reply and reports success or
 * failure. NavigationDataRequest starts three independent AsyncTasks, each reading one list
 * (dates, cities or statistic types) from the local DAO helper and handing it to its own listener
 * method. The two requests share nothing but the listener.
 */
package com.sysanex.decoration.main.model;

import android.os.AsyncTask;

import bean.CityList;
import bean.StatisticsDate;
import bean.StatisticsType;

import com.sysanex.decoration.beans.StatisticsDataInfo;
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

public class StatisticModelImpl implements StatisticModel {


    @Override
    public void NavigationDataRequest(OnResultListener lisenter) {
        // Each task calls its own listener method, so the listener must not depend on which list
        // arrives first. A null list produces no callback, so some of the three may never arrive.
        new GetStatisticsDateAsyncTask(lisenter).execute();
        new GetCityListAsyncTask(lisenter).execute();
        new GetStatisticsTypeAsyncTask(lisenter).execute();
    }

    @Override
    public void StatisticDataRequest(HashMap<String, String> map, final OnResultListener lisenter) {
        // The map goes to params as is, so the caller must supply every query parameter, including
        // the one that names the server action.
        OkHttpUtils
                .get()
                .url(NetUtils.url)
                .params(map)
                .build()
                .execute(new StatisticDataRequestCallback(lisenter));
    }

    public class StatisticDataRequestCallback extends StringCallback {

        private OnResultListener mListener;

        public StatisticDataRequestCallback(OnResultListener listener) {
            mListener = listener;
        }


        @Override
        public void onBefore(Request request, int id) {
            // Fires before the request is sent, giving the listener a chance to show a loading
            // state.
            mListener.onStatisticStart();
        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // An exception without message text is reported with the fixed default message.
            mListener.onStatisticFailure(StringUtils.isNullOrEmpty(e.getMessage())?"获取统计信息失败":e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                StatisticsDataInfo bean = JsonUtils.getJson(response,StatisticsDataInfo.class);
                // A parsed bean whose isSuccess equals REQUEST_SUCCESS is passed on whole;
                // otherwise its error message is reported. A null bean or a parse error ends in
                // the catch with the default message.
                if(bean!=null&&bean.getIsSuccess().equals(ConstantValues.REQUEST_SUCCESS)){
                    mListener.onStatisticSuccess(bean);
                }else{
                    mListener.onStatisticFailure(bean.getErrorMessage());
                }
            }catch (Exception e){
                e.printStackTrace();
                mListener.onStatisticFailure("获取统计信息失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }
    }



    /**
     * Start, success and failure belong to StatisticDataRequest. The date, city and type callbacks
     * belong to NavigationDataRequest and have no failure counterpart.
     */
    public interface OnResultListener{
        void onStatisticStart();
        void onStatisticSuccess(StatisticsDataInfo info);
        void onStatisticFailure(String msg);
        void onStatisticsDate(List<StatisticsDate> list);
        void onCityListData(List<CityList> list);
        void onStatisticsTypeData(List<StatisticsType> list);
    }


    /**
     * Loads all stored StatisticsDate rows in the background; a null result is dropped without any
     * callback.
     */
    private class GetStatisticsDateAsyncTask extends AsyncTask<Void, Void, List<StatisticsDate>> {
        private OnResultListener lisenter;

        public GetStatisticsDateAsyncTask(OnResultListener lisenter) {
            this.lisenter = lisenter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<StatisticsDate> doInBackground(Void... params) {
            return AllItemInfoDaoHelper.getInstance().GetAllStatisticsDate();
        }

        @Override
        protected void onPostExecute(List<StatisticsDate> dates) {
            super.onPostExecute(dates);
            if (dates != null) {
                lisenter.onStatisticsDate(dates);
            }

        }
    }
    /**
     * Same pattern for stored city lists: a null result produces no callback.
     */
    private class GetCityListAsyncTask extends AsyncTask<Void, Void, List<CityList>> {
        private OnResultListener lisenter;

        public GetCityListAsyncTask(OnResultListener lisenter) {
            this.lisenter = lisenter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<CityList> doInBackground(Void... params) {
            return AllItemInfoDaoHelper.getInstance().GetAllCityList();
        }

        @Override
        protected void onPostExecute(List<CityList> cities) {
            super.onPostExecute(cities);
            if (cities != null) {
                lisenter.onCityListData(cities);
            }
        }
    }
    /**
     * Same pattern for stored statistic types: a null result produces no callback.
     */
    private class GetStatisticsTypeAsyncTask extends AsyncTask<Void, Void, List<StatisticsType>> {
        private OnResultListener lisenter;
        public GetStatisticsTypeAsyncTask(OnResultListener lisenter) {
            this.lisenter = lisenter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<StatisticsType> doInBackground(Void... params) {
            return AllItemInfoDaoHelper.getInstance().GetAllStatisticsType();
        }

        @Override
        protected void onPostExecute(List<StatisticsType> types) {
            super.onPostExecute(types);
            if (types != null) {
                lisenter.onStatisticsTypeData(types);
            }
        }
    }


}
