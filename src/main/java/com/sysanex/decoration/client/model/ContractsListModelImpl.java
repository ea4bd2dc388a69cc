/*
 * Fetches the contract list with one GET to NetUtils.url, reporting start, success, no-data or
 * failure through OnResultListener. Unlike the other list models here, it has no loadWay, and it
 * decides that there is no data by looking at the contract list itself rather than a count field.
 */
package com.sysanex.decoration.client.model;

import com.sysanex.decoration.beans.ContractBean;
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
 * 合同列表
 */
public class ContractsListModelImpl implements ContractsListModel {
    @Override
    public void ContractsListRequest(HashMap<String,String> map, final OnResultListener lisenter) {
        OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new ContractsListRequestCallback(lisenter));
    }

    /**
     * The start and no-data callbacks begin with a capital O, unlike the success and failure
     * callbacks.
     */
    public interface OnResultListener {

        /**
         * 合同列表成功回调
         *
         * @param contractBean
         */
        void onContractsListSuccess(ContractBean contractBean);

        /**
         * 合同列表失败回调
         *
         * @param msg
         */
        void onContractsListFailure(String msg);

        /**
         * 合同列表请求开始回调
         */
        void OnContractsListStart();

        /**
         * 合同列表接口无数据
         *
         */
        void OnContractsListNoData();

    }

    public class ContractsListRequestCallback extends StringCallback {

        private OnResultListener mListener;

        public ContractsListRequestCallback(OnResultListener listener){
            mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            // Reports that the request has begun, before the reply is handled.
            mListener.OnContractsListStart();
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
            mListener.onContractsListFailure(StringUtils.isNullOrEmpty(e.getMessage())?"合同列表获取失败":e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                ContractBean contractBean = JsonUtils.getJson(response, ContractBean.class);
                // A reply is treated as successful only if it parses and its issuccess field
                // equals ConstantValues.REQUEST_SUCCESS.
                if (contractBean != null && contractBean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    // A missing contract list and an empty one both count as no data. A list of
                    // two contracts goes to onContractsListSuccess with the whole bean.
                    if(contractBean.getContractlist() == null || (contractBean.getContractlist() != null && contractBean.getContractlist().size() == 0)) {
                        mListener.OnContractsListNoData();
                    }else {
                        mListener.onContractsListSuccess(contractBean);
                    }
                } else {
                    // When the server reports failure, its errormessage is forwarded unchanged.
                    mListener.onContractsListFailure(contractBean.getErrormessage());
                }

            }catch (Exception e){
                e.printStackTrace();
                // Parse errors, and exceptions thrown by the listener, are all reported with the
                // fixed failure text.
                mListener.onContractsListFailure("合同列表获取失败");
            }
        }
    }
}
