/*
 * Fetches the service team list with a GET of the caller's params to NetUtils.url and reports the
 * outcome through the nested listener. ServiceTeamRequest wraps the caller's isfirst flag and
 * listener in a ServiceTeamRequestCallback. That callback parses the reply as ServiceTeamBean and
 * turns a successful reply into either a success or a no-data event, depending on whether its
 * person list has entries.
 */
package com.sysanex.decoration.client.model;

import com.sysanex.decoration.beans.ServiceTeamBean;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.JsonUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class ServiceTeamModelImpl implements ServiceTeamModel {

    public interface OnResultListener{
        void onServiceTeamStart(boolean isfirst);

        void onServiceTeamSuccess(boolean isfirst, ServiceTeamBean serviceTeamBean);

        void onServiceTeamNoData();

        void onServiceTeamFailure(boolean isfirst, String msg);

    }


    @Override
    public void ServiceTeamRequest(boolean isfirst, HashMap<String, String> params, OnResultListener lisenter) {
        OkHttpUtils.get()
                .url(NetUtils.url)
                .params(params)
                .build()
                .execute(new ServiceTeamModelImpl.ServiceTeamRequestCallback(isfirst, lisenter));
    }


    /**
     * isfirst is never sent to the server. The callback keeps it and hands it back with the start,
     * success and failure events, but onServiceTeamNoData does not receive it.
     */
    public class ServiceTeamRequestCallback extends StringCallback {
        private OnResultListener mListener;
        private boolean isfirst;

        public ServiceTeamRequestCallback(boolean isfirst, OnResultListener listener){
            this.mListener = listener;
            this.isfirst=isfirst;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onServiceTeamStart(isfirst);
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            mListener.onServiceTeamFailure(isfirst,StringUtils.isNullOrEmpty(e.getMessage())?"获取服务团队列表失败":e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            try{
                ServiceTeamBean bean= JsonUtils.getJson(response, ServiceTeamBean.class);
                if (bean!=null&&bean.getIsSuccess().equals(ConstantValues.REQUEST_SUCCESS)){
                    // A successful reply with a null or empty person list becomes
                    // onServiceTeamNoData instead of success, so a success event always carries at
                    // least one person.
                    if(bean.getPersonList()==null||bean.getPersonList().size()==0)
                        mListener.onServiceTeamNoData();
                    else
                        mListener.onServiceTeamSuccess(isfirst, bean);
                }else{
                    // A null bean or null success flag throws here or above, and the catch reports
                    // the fixed list-failure text; a throw from the success listener is caught the
                    // same way.
                    mListener.onServiceTeamFailure(isfirst, bean.getErrorMessage());
                }
            }catch (Exception e){
                e.printStackTrace();
                mListener.onServiceTeamFailure(isfirst, "获取服务团队列表失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }
}
