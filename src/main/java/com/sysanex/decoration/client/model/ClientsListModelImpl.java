/*
 * Builds the filter menus for the client-list screen from the local database, and fetches the
 * client list over HTTP. Both report through one OnResultListener. NavigationDataRequest starts
 * separate Rx chains for rank and city, plus one process-stage chain chosen by isissign. Each
 * chain reads on the io scheduler, turns the rows into DropDownAdapter items and hands them to the
 * listener on the main thread. ClientsListRequest sends a GET built from the caller's map, and
 * ClientsListRequestCallback routes the JSON reply to the start, success, no-data or failure
 * callbacks. The menu chains run at the same time, so their callbacks can arrive in any order
 * relative to each other.
 */
package com.sysanex.decoration.client.model;

import bean.CityList;
import bean.IntentionProcessOrder;
import bean.OrderRank;
import bean.SignProcessOrder;

import com.sysanex.decoration.beans.CustomersListBean;
import com.sysanex.decoration.client.DropDownAdapter;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.JsonUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import helper.AllItemInfoDaoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ClientsListModelImpl implements ClientsListModel{
    /**
     * 导航条筛选条件请求
     */
    @Override
    public void NavigationDataRequest(int isissign, final OnResultListener listener) {
        // Each cache method subscribes and returns at once, so this method finishes before any
        // menu callback has fired.
        LevelDatabaseCache(listener);
        CityDatabaseCache(listener);
        // isissign 0 loads intention-process stages and 1 loads signed-process stages. Any other
        // value loads only the rank and city menus.
        if(isissign == 0) {
            IntentionProcessDatabaseCache(listener);
        }else if(isissign == 1) {
            SignProcessDatabaseCache(listener);
        }
    }
    /**
     * 数据库缓存
     * @param listener
     */
    private void LevelDatabaseCache(final OnResultListener listener) {
        // The query runs on an io thread. Because observeOn comes before map, the mapping below
        // and the subscriber both run on the Android main thread.
        AllItemInfoDaoHelper.getInstance().GetAllOrderRankRx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<OrderRank>, List<DropDownAdapter.Item>>() {
                    @Override
                    public List<DropDownAdapter.Item> call(List<OrderRank> orderRanks) {
                        // Builds the menu with a leading "全部" choice whose id is "-1", then one
                        // item per rank in the order the DAO returns them. For example, three
                        // ranks give four items.
                        ArrayList<DropDownAdapter.Item> items = new ArrayList<>();
                        DropDownAdapter.Item item1 = new DropDownAdapter.Item();
                        item1.setName("全部");
                        item1.setId("-1");
                        items.add(item1);
                        for (OrderRank orderRank : orderRanks) {
                            DropDownAdapter.Item item = new DropDownAdapter.Item();
                            item.setName(orderRank.getName());
                            item.setId(orderRank.getID());
                            items.add(item);
                        }

                        return items;
                    }
                }).subscribe(new Action1<List<DropDownAdapter.Item>>() {
            @Override
            public void call(List<DropDownAdapter.Item> items) {
                // The "全部" item is always added in the map step, so this check passes whenever the
                // mapping completes. An empty table still delivers a one-item menu.
                if (items != null && items.size() > 0) {
                    listener.onLevelData(items);
                }
            }
        });
    }
    /**
     * 数据库缓存
     * @param listener
     */
    private void CityDatabaseCache(final OnResultListener listener) {
        // Same pipeline as the rank menu, but each item's name and id come from cityname and
        // cityid.
        AllItemInfoDaoHelper.getInstance().GetAllCityListRx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<CityList>, List<DropDownAdapter.Item>>() {
                    @Override
                    public List<DropDownAdapter.Item> call(List<CityList> cityLists) {
                        // The city menu also starts with the "-1" "全部" entry, so "-1" can stand
                        // for "no city filter" in the same way as in the other menus.
                        ArrayList<DropDownAdapter.Item> items = new ArrayList<>();
                        DropDownAdapter.Item item1 = new DropDownAdapter.Item();
                        item1.setName("全部");
                        item1.setId("-1");
                        items.add(item1);
                        for (CityList city : cityLists) {
                            DropDownAdapter.Item item = new DropDownAdapter.Item();
                            item.setName(city.getCityname());
                            item.setId(city.getCityid());
                            items.add(item);
                        }

                        return items;
                    }
                }).subscribe(new Action1<List<DropDownAdapter.Item>>() {
            @Override
            public void call(List<DropDownAdapter.Item> items) {
                if (items != null && items.size() > 0) {
                    listener.onCityData(items);
                }
            }
        });
    }

    /**
     * 数据库缓存
     * @param listener
     */
    private void IntentionProcessDatabaseCache(final OnResultListener listener) {
        // Used only when isissign is 0. It maps intention-process rows by name and ID and delivers
        // them through onIntentionProcessData.
        AllItemInfoDaoHelper.getInstance().GetAllIntentionProcessOrderRx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<IntentionProcessOrder>, List<DropDownAdapter.Item>>() {
                    @Override
                    public List<DropDownAdapter.Item> call(List<IntentionProcessOrder> processes) {
                        ArrayList<DropDownAdapter.Item> items = new ArrayList<>();
                        DropDownAdapter.Item item1 = new DropDownAdapter.Item();
                        item1.setName("全部");
                        item1.setId("-1");
                        items.add(item1);
                        for (IntentionProcessOrder process : processes) {
                            DropDownAdapter.Item item = new DropDownAdapter.Item();
                            item.setName(process.getName());
                            item.setId(process.getID());
                            items.add(item);
                        }

                        return items;
                    }
                }).subscribe(new Action1<List<DropDownAdapter.Item>>() {
            @Override
            public void call(List<DropDownAdapter.Item> items) {
                if (items != null && items.size() > 0) {
                    listener.onIntentionProcessData(items);
                }
            }
        });
    }
    /**
     * 数据库缓存
     * @param listener
     */
    private void SignProcessDatabaseCache(final OnResultListener listener) {
        // Used only when isissign is 1. It maps signed-process rows by name and ID and delivers
        // them through onSignProcessData.
        AllItemInfoDaoHelper.getInstance().GetAllSignProcessOrderRx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<SignProcessOrder>, List<DropDownAdapter.Item>>() {
                    @Override
                    public List<DropDownAdapter.Item> call(List<SignProcessOrder> processes) {
                        ArrayList<DropDownAdapter.Item> items = new ArrayList<>();
                        DropDownAdapter.Item item1 = new DropDownAdapter.Item();
                        item1.setName("全部");
                        item1.setId("-1");
                        items.add(item1);
                        for (SignProcessOrder process : processes) {
                            DropDownAdapter.Item item = new DropDownAdapter.Item();
                            item.setName(process.getName());
                            item.setId(process.getID());
                            items.add(item);
                        }

                        return items;
                    }
                }).subscribe(new Action1<List<DropDownAdapter.Item>>() {
            @Override
            public void call(List<DropDownAdapter.Item> items) {
                if (items != null && items.size() > 0) {
                    listener.onSignProcessData(items);
                }
            }
        });
    }
    @Override
    public void ClientsListRequest(int loadWay, HashMap<String, String> map, OnResultListener listener) {
        // The map's entries are sent as query parameters. Every model in this package sends its
        // request to the same NetUtils.url, so only the map tells the requests apart.
        OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new ClientsListRequestCallback(loadWay,listener));
    }

    /**
     * One listener serves both the client-list request and the four filter menus. The list
     * callbacks get back the loadWay the caller passed to ClientsListRequest, so a reply can be
     * matched to the load that started it.
     */
    public interface OnResultListener{
        /**
         * 客户列表开始
         * @param loadWay
         */
        void onClientListStart(int loadWay);

        /**
         * 客户列表请求成功回调
         * @param loadWay
         * @param detailBean
         */
        void onClientListSuccess(int loadWay, CustomersListBean detailBean);

        /**
         * 客户列表请求失败回调
         * @param loadWay
         * @param msg
         */
        void onClientListFailure(int loadWay, String msg);

        /**
         * 请求后无数据
         */
        void onClientListNoData();

        /**
         * Each menu list starts with the "全部" item whose id is "-1", followed by the database
         * rows.
         */
        void onLevelData(List<DropDownAdapter.Item> levels);
        void onCityData(List<DropDownAdapter.Item> cities);
        void onIntentionProcessData(List<DropDownAdapter.Item> intentionProcesses);
        void onSignProcessData(List<DropDownAdapter.Item> signProcesses);
    }

    /**
     * Holds the loadWay and listener of a single client-list request, so that concurrent requests
     * report under their own loadWay.
     */
    private class ClientsListRequestCallback extends StringCallback {
        private int loadWay;
        private OnResultListener mListener;
        public ClientsListRequestCallback(int loadWay, OnResultListener listener){
            this.mListener = listener;
            this.loadWay = loadWay;
        }
        @Override
        public void onBefore(Request request, int id) {
            // Tells the listener that the load has begun, ahead of the outcome callback.
            mListener.onClientListStart(loadWay);
        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // On a transport error, the exception's message is forwarded. If that message is null
            // or empty, the fixed failure text is sent instead.
            mListener.onClientListFailure(loadWay, StringUtils.isNullOrEmpty(e.getMessage())?"获取客户列表失败":e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                CustomersListBean customersListBean = JsonUtils.getJson(response, CustomersListBean.class);
                // A reply counts as successful only if it parses to a bean and its IsSuccess field
                // equals ConstantValues.REQUEST_SUCCESS.
                if (customersListBean != null && customersListBean.getIsSuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    // Count arrives as text. "0" leads to onClientListNoData and "12" to
                    // onClientListSuccess. Non-numeric text throws NumberFormatException, which
                    // the catch below turns into the fixed failure message.
                    if(Integer.parseInt(customersListBean.getCount()) == 0) {
                        mListener.onClientListNoData();
                    }else {
                        mListener.onClientListSuccess(loadWay,customersListBean);
                    }
                } else {
                    // When the server reports failure, its own error message is passed to the
                    // listener unchanged.
                    mListener.onClientListFailure(loadWay,customersListBean.getErrorMessage());
                }

            }catch (Exception e){
                // This catch also covers exceptions thrown inside the listener callbacks above.
                // Such an exception is reported as a list failure as well.
                e.printStackTrace();
                mListener.onClientListFailure(loadWay,"获取客户列表失败");
            }
        }
    }
}
