/*
 * Loads a user's profile with a GET to NetUtils.url and submits profile edits with a POST to
 * NetUtils.posturl, reporting both through one OnResultListener. Each request gets its own
 * callback. That callback signals start before sending, maps transport errors to a message, and
 * parses the body: the load into PersonalDetailsInfo and the edit into BaseResultInfo. A response
 * counts as success only when its success flag equals ConstantValues.REQUEST_SUCCESS. The two
 * flows use separate start, success and failure methods on the same listener, so one implementer
 * can tell them apart.
 */
package com.sysanex.decoration.personal.model;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.PersonalDetailsInfo;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.JsonUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class PersonDataModelImpl implements PersonDataModel {

    @Override
    public void PersonDataRequest(HashMap<String, String> param, OnResultListener listener) {
        // Loading uses GET with the map as parameters; the listener must be non-null because the
        // callbacks invoke it directly.
        OkHttpUtils.get().url(NetUtils.url).params(param).build().execute(new PersonDataRequestCallback(listener));
    }

    @Override
    public void EditPersonDataRequest(HashMap<String, String> params, OnResultListener listener) {
        // Editing targets a different endpoint and sends the map as POST parameters.
        OkHttpUtils.post().url(NetUtils.posturl).params(params).build().execute(new EditPersonDataRequestCallback(listener));

    }

    // 个人详情
    private class PersonDataRequestCallback extends StringCallback {
        private OnResultListener mListener;

        private PersonDataRequestCallback(OnResultListener listener) {
            mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            // Fires before the request is sent, ahead of any success or failure call.
            mListener.onGetDataStart();
        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {

            // An exception with a null or empty message yields the fixed load-failure message
            // instead.
            mListener.onGetDataFailure(StringUtils.isNullOrEmpty(e.getMessage()) ? "获取个人信息失败" : e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {

            try {
                PersonalDetailsInfo bean = JsonUtils.getJson(response, PersonalDetailsInfo.class);
                // Success needs both a parsed bean and a flag equal to REQUEST_SUCCESS; a null
                // bean falls to the else branch, throws there, and is reported by the catch with
                // the fixed message.
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    mListener.onGetDataSuccess(bean);
                } else {
                    mListener.onGetDataFailure(bean.getErrormessage());
                }
            } catch (Exception e) {
                // Also reached if the success callback itself throws, so one response can produce
                // success followed by failure.
                e.printStackTrace();
                mListener.onGetDataFailure("获取个人信息失败");
            }

        }
    }

    // 编辑个人资料
    private class EditPersonDataRequestCallback extends StringCallback {
        private OnResultListener mListener;

        private EditPersonDataRequestCallback(OnResultListener listener) {
            mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            // Uses the edit-specific start method, keeping it separate from the load-start
            // callback.
            mListener.onEditPersonDataStart();
        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {

            // Same fallback rule as the load error, using the update-failure message.
            mListener.onEditPersonDataFailure(StringUtils.isNullOrEmpty(e.getMessage()) ? "更新个人信息失败" : e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {

            try {
                BaseResultInfo bean = JsonUtils.getJson(response, BaseResultInfo.class);
                // Edits parse only into BaseResultInfo, so the success callback gets the result
                // flag and message but no profile data; a missing bean or flag ends in the catch
                // below.
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    mListener.onEditPersonDataSuccess(bean);
                } else {
                    mListener.onEditPersonDataFailure(bean.getErrormessage());

                }
            } catch (Exception e) {
                e.printStackTrace();
                mListener.onEditPersonDataFailure("更新个人信息失败");
            }
        }
    }

    /**
     * Load and edit each report through their own start, success and failure methods.
     */
    public interface OnResultListener {
        void onGetDataStart();

        void onGetDataSuccess(PersonalDetailsInfo bean);

        void onGetDataFailure(String failureStr);

        void onEditPersonDataStart();

        void onEditPersonDataSuccess(BaseResultInfo bean);

        void onEditPersonDataFailure(String failureStr);
    }

}
