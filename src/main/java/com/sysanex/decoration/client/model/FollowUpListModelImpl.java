/*
 * Loads a client's follow-up list with one GET to NetUtils.url. FollowUpListRequestCallback stores
 * the caller's loadWay and passes it to the start, success and failure callbacks. It uses the
 * reply's count to choose between the list and no-data outcomes.
 */
package com.sysanex.decoration.client.model;

import com.sysanex.decoration.beans.FollowUpListBean;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.JsonUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class FollowUpListModelImpl implements FollowUpListModel {
    @Override
    public void FollowUpListRequest(int loadWay, HashMap<String,String> map, final OnResultListener lisenter) {
         OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new FollowUpListRequestCallback(loadWay,lisenter));
    }

    /**
     * The start, success and failure callbacks carry the request's loadWay, while
     * onFollowUpListNoData does not.
     */
    public interface OnResultListener {

        /**
         * 客户跟进列表成功回调
         *
         * @param followUpListBean
         */
        void onFollowUpListSuccess(int loadWay,FollowUpListBean followUpListBean);

        /**
         * 客户跟进列表失败回调
         *
         * @param msg
         */
        void onFollowUpListFailure(int loadWay,String msg);

        /**
         * 客户跟进列表请求开始回调
         */
        void onFollowUpListStart(int loadWay);

        /**
         * 客户跟进列表接口无数据
         *
         */
        void onFollowUpListNoData();

    }

    public class FollowUpListRequestCallback extends StringCallback {

        private int loadWay;
        private OnResultListener mListener;

        public FollowUpListRequestCallback(int loadWay, OnResultListener listener){
            this.loadWay = loadWay;
            mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            // Reports that the request has begun, with its loadWay, before the reply is handled.
            mListener.onFollowUpListStart(loadWay);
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
            mListener.onFollowUpListFailure(loadWay,StringUtils.isNullOrEmpty(e.getMessage())?"获取客跟进列表失败":e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                FollowUpListBean followUpListBean = JsonUtils.getJson(response, FollowUpListBean.class);
                // A reply counts as successful only if it parses and its issuccess field equals
                // ConstantValues.REQUEST_SUCCESS.
                if (followUpListBean != null && followUpListBean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    // Count is text. "0" leads to onFollowUpListNoData and "3" to
                    // onFollowUpListSuccess. Text that is not a number throws and is reported by
                    // the catch below.
                    if(Integer.parseInt(followUpListBean.getCount()) == 0) {
                        mListener.onFollowUpListNoData();
                    }else {
                        mListener.onFollowUpListSuccess(loadWay,followUpListBean);
                    }
                } else {
                    // When the server reports failure, its errormessage is forwarded along with
                    // the loadWay.
                    mListener.onFollowUpListFailure(loadWay,followUpListBean.getErrormessage());
                }

            }catch (Exception e){
                e.printStackTrace();
                // Parse errors, and exceptions from the listener, become a failure with the fixed
                // text and the original loadWay.
                mListener.onFollowUpListFailure(loadWay,"获取客跟进列表失败");
            }
        }
    }
}
