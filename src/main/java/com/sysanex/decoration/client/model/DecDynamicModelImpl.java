/*
 * Requests a page of DynamicListBean records with one GET to NetUtils.url.
 * DecDynamicRequestCallback keeps the caller's loadWay and passes it to the start, success and
 * failure callbacks. It decides between the data and no-data outcomes from the reply's record
 * count.
 */
package com.sysanex.decoration.client.model;

import com.sysanex.decoration.beans.DynamicListBean;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.JsonUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class DecDynamicModelImpl implements DecDynamicModel{
    @Override
    public void DecDynamicRequest(int loadWay, HashMap<String, String> map, OnResultListener listener) {
         OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new DecDynamicRequestCallback(loadWay,listener));
    }

    public interface OnResultListener{
        void onDecDynamicStart(int loadWay);
        void onDecDynamicFailure(int loadWay,String msg);
        void onDecDynamicSuccess(int loadWay,DynamicListBean detailBean);
        /**
         * Unlike the other callbacks, onNoData receives no loadWay.
         */
        void onNoData();
    }

    public class DecDynamicRequestCallback extends StringCallback {
        private int loadWay;
        private OnResultListener mListener;
        public DecDynamicRequestCallback(int loadWay, OnResultListener listener){
            this.mListener = listener;
            this.loadWay = loadWay;
        }
        @Override
        public void onBefore(Request request, int id) {
            mListener.onDecDynamicStart(loadWay);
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
            mListener.onDecDynamicFailure(loadWay, StringUtils.isNullOrEmpty(e.getMessage())?"装修日记列表失败":e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                DynamicListBean detailBean = JsonUtils.getJson(response, DynamicListBean.class);
                // A reply counts as successful only if it parses and its IsSuccess field equals
                // ConstantValues.REQUEST_SUCCESS.
                if (detailBean != null && detailBean.getIsSuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    // RecordCount is text. "0" leads to onNoData and "5" to onDecDynamicSuccess.
                    // Non-numeric text throws and ends in the catch's fixed failure message.
                    if(Integer.parseInt(detailBean.getRecordCount()) == 0) {
                        mListener.onNoData();
                    }else {
                        mListener.onDecDynamicSuccess(loadWay,detailBean);
                    }
                } else {
                    // When the server reports failure, its ErrorMessage is forwarded unchanged.
                    mListener.onDecDynamicFailure(loadWay,detailBean.getErrorMessage());
                }

            }catch (Exception e){
                e.printStackTrace();
                // Any exception from parsing, or from the listener calls above, is reported as a
                // failure with the fixed text and the same loadWay.
                mListener.onDecDynamicFailure(loadWay,"装修日记列表失败");
            }
        }
    }
}
