/*
 * Sends a GET request with caller-supplied parameters to NetUtils.url and turns the JSON reply
 * into listener callbacks. FriendsListRequest builds the request, and a FriendsListRequestCallback
 * carries the loadWay tag so the callbacks that take it can report which load they belong to. The
 * listener first hears onFriendStart when the request is about to go out. Then, depending on the
 * reply, it hears no-data, success or failure.
 */
package com.sysanex.decoration.chat.model;

import com.sysanex.decoration.beans.SearchIMUserInfo;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.JsonUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.builder.GetBuilder;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class AddFriendModelImpl implements AddFriendModel {

    @Override
    public void FriendsListRequest(int loadWay, HashMap<String, String> map, OnResultListener listener) {
        // Every entry of map becomes a query parameter on the shared endpoint URL.
        GetBuilder builder = OkHttpUtils.get().url(NetUtils.url);
        builder.params(map).build().execute(new FriendsListRequestCallback(loadWay, listener));
    }

    public interface OnResultListener {
        void onFriendStart(int loadWay);

        void onFriendListNoData();

        void onFriendListSuccess(int loadWay, SearchIMUserInfo info);

        void onFriendListFailure(int loadWay, String failureStr);
    }

    /**
     * Echoes loadWay back unchanged in each callback that takes it, so one listener can keep
     * several loads apart.
     */
    public class FriendsListRequestCallback extends StringCallback {
        private OnResultListener mListener;
        private int loadWay;

        public FriendsListRequestCallback(int loadWay, OnResultListener listener) {
            mListener = listener;
            this.loadWay = loadWay;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onFriendStart(loadWay);

        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // When StringUtils.isNullOrEmpty reports the exception message, the fixed failure text
            // is sent instead, so the listener always gets some reason to show.
            mListener.onFriendListFailure(loadWay, StringUtils.isNullOrEmpty(e.getMessage())?"搜索好友列表失败":e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                SearchIMUserInfo bean = JsonUtils.getJson(response,
                        SearchIMUserInfo.class);
                if (bean != null) {
                    if (bean.getIsSuccess().equals(
                            ConstantValues.REQUEST_SUCCESS)) {
                        // A zero record count is treated as success with nothing found: "0" gives
                        // onFriendListNoData, while "3" gives onFriendListSuccess with the whole
                        // bean. A non-numeric count makes parseInt throw, which ends in the catch
                        // below with the fixed failure text.
                        if (Integer.parseInt(bean.getRecordCount()) == 0) {
                            mListener.onFriendListNoData();
                        } else {
                            mListener.onFriendListSuccess(loadWay, bean);
                        }
                    } else {
                        mListener.onFriendListFailure(loadWay, bean.getErrorMessage());
                    }
                } else {
                    mListener.onFriendListFailure(loadWay, bean.getErrorMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                mListener.onFriendListFailure(loadWay, "搜索好友列表失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }


}
