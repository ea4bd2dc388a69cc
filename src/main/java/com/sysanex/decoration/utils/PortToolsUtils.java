/*
 * Loads shared lookup data into the local database. StartDataCache requests "AllItem" from the
 * server; AllItemRequestCallback parses the reply and hands it to AllItemDatabaseAsyncTask, which
 * writes each list through AllItemInfoDaoHelper. AuthsDataCache takes permission data the caller
 * already has and stores it the same way on a background task. One instance is shared through
 * getInstance.
 */
package com.sysanex.decoration.utils;

import android.os.AsyncTask;

import bean.Auths;

import com.sysanex.decoration.beans.AllItemInfo;
import com.sysanex.decoration.beans.GetAuthsBean;
import com.sysanex.decoration.configuration.PowersConfiguration;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.builder.GetBuilder;
import com.sysanex.okhttps.callback.StringCallback;

import helper.AllItemInfoDaoHelper;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class PortToolsUtils {
    public static PortToolsUtils mInstance;

    /**
     * Lazy singleton: the class lock is taken only while mInstance is still null, and the second
     * check stops two racing threads from each creating an instance.
     */
    public static PortToolsUtils getInstance() {
        if (mInstance == null) {
            synchronized (PortToolsUtils.class) {
                if (mInstance == null) {
                    mInstance = new PortToolsUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 其他信息缓存
     */
    public void StartDataCache() {
        HashMap<String, String> params = new HashMap<>();
        GetBuilder getBuilder = OkHttpUtils.get().url(NetUtils.url);
        // Fetches "AllItem" with no extra parameters. The result is stored only by
        // AllItemRequestCallback.
        getBuilder.params(NetUtils.getMapParamer("AllItem", params)).build().execute(new AllItemRequestCallback());
    }

    /**
     * 在子线程中把权限数据存入数据库
     */
    public void AuthsDataCache(GetAuthsBean authsbean) {
        // Returns at once; the inserts run later on the AsyncTask background thread.
        new AuthsDataCacheAsyncTask(authsbean).execute();
    }



    /**
     * 在子线程处理数据库的存储
     */
    private class AuthsDataCacheAsyncTask extends AsyncTask<Void, Void, Void> {
        private GetAuthsBean getauthsbean;
        private List<Auths> powerList;

        public AuthsDataCacheAsyncTask(GetAuthsBean json) {
            this.getauthsbean = json;
            // The permission list is built here in the constructor, so getPowerListNew runs on the
            // calling thread and only the database inserts run in the background.
            powerList = new PowersConfiguration().getPowerListNew(json.getAuths());
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Cities, then permissions, then role sub-permissions are inserted one after another
            // on the same background thread.
            AllItemInfoDaoHelper.getInstance().InsertCityList(getauthsbean.getCitylists());
            AllItemInfoDaoHelper.getInstance().InsertAuths(powerList);
            AllItemInfoDaoHelper.getInstance().InsertSubAuthS(getauthsbean.getRolesubauths());
            return null;
        }
    }


    /**
     * 在子线程中处理所有的数据库存储
     */
    private class AllItemDatabaseAsyncTask extends AsyncTask<Void, Void, Void> {
        private AllItemInfo alliteminfo;

        public AllItemDatabaseAsyncTask(AllItemInfo json) {
            this.alliteminfo = json;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Each of the sixteen lookup lists in the response goes to its own insert call, run in
            // order on one background thread.
            AllItemInfoDaoHelper.getInstance().InsertCustomerRank(alliteminfo.getCustomerrank());
            AllItemInfoDaoHelper.getInstance().InsertIsComplete(alliteminfo.getIscomplete());
            AllItemInfoDaoHelper.getInstance().InsertIntentionProcess(alliteminfo.getIntentionprocess());
            AllItemInfoDaoHelper.getInstance().InsertSignProcess(alliteminfo.getSignprocess());
            AllItemInfoDaoHelper.getInstance().InsertHouseStatus(alliteminfo.getHousestatus());
            AllItemInfoDaoHelper.getInstance().InsertHouseType(alliteminfo.getHousetype());
            AllItemInfoDaoHelper.getInstance().InsertOrderRank(alliteminfo.getOrderrank());
            AllItemInfoDaoHelper.getInstance().InsertQuestionType(alliteminfo.getQuestiontype());
            AllItemInfoDaoHelper.getInstance().InsertRenovationStyle(alliteminfo.getRenovationstyle());
            AllItemInfoDaoHelper.getInstance().InsertComplainType(alliteminfo.getComplaintype());
            AllItemInfoDaoHelper.getInstance().InsertAcceptanceProcess(alliteminfo.getAcceptanceprocess());
            AllItemInfoDaoHelper.getInstance().InsertStatisticsDate(alliteminfo.getStatisticsDate());
            AllItemInfoDaoHelper.getInstance().InsertStatisticsType(alliteminfo.getStatisticsType());
            AllItemInfoDaoHelper.getInstance().InsertOrderWay(alliteminfo.getOrderWay());
            AllItemInfoDaoHelper.getInstance().InsertIntentionProcessOrder(alliteminfo.getIntentionProcessOrder());
            AllItemInfoDaoHelper.getInstance().InsertSignProcessOrder(alliteminfo.getSignProcessOrder());
            return null;
        }
    }
    /**
     * Receives the raw "AllItem" response text and starts the database task.
     */
    private class AllItemRequestCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
            //缓存所有信息
            AllItemInfo alliteminfo = JsonUtils.getJson(response, AllItemInfo.class);
            // JsonUtils returns null when parsing throws, so an unreadable response starts no
            // task.
            if (alliteminfo != null) {
                new AllItemDatabaseAsyncTask(alliteminfo).execute();
            }
        }


    }

}
