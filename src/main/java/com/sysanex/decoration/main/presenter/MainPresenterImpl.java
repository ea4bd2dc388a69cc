/*
 * Connects the home screen to its model: each request goes to the model with this object as the
 * listener, and the model's callbacks are passed on to the view. Advertisement results are also
 * cached under the key "advertise", so a later failed request can still show the last successful
 * banner. Loading entries also starts the shared data cache.
 */
package com.sysanex.decoration.main.presenter;

import android.content.Context;

import bean.Auths;

import com.sysanex.decoration.beans.AdvertiseInfo;
import com.sysanex.decoration.main.model.MainModel;
import com.sysanex.decoration.main.model.MainModelImpl;
import com.sysanex.decoration.main.view.MainView;
import com.sysanex.decoration.utils.ACacheUtils;
import com.sysanex.decoration.utils.PortToolsUtils;

import java.util.List;

public class MainPresenterImpl implements MainPresenter, MainModelImpl.OnLoadAuthsListener {

    private static final String TAG = "MainPresenterImpl";
    private MainView mMainview;
    private MainModel mMainModel;
    private ACacheUtils aCacheUtils;

    public MainPresenterImpl(MainView mMainview, Context mContext) {
        this.mMainview = mMainview;
        this.mMainModel = new MainModelImpl();
        aCacheUtils = ACacheUtils.get(mContext);
    }

    @Override
    public void AdvertiseRequest() {
        mMainModel.AdvertiseRequest(this);
    }

    @Override
    public void loadAuths() {
        mMainModel.loadAuths(this);
        PortToolsUtils.getInstance().StartDataCache();//尝试着缓存数据
    }

    @Override
    public void RequestMsgCount() {
        mMainModel.MessageCountRequest(this);
    }

    @Override
    public void onAdvertiseSuccess(AdvertiseInfo advertiseInfo) {
        mMainview.ResultAdvertiseSuccess(advertiseInfo);
        // The old cached entry is removed before the new one is stored, so the cache holds only
        // the latest result.
        aCacheUtils.remove("advertise");
        aCacheUtils.put("advertise", advertiseInfo);
    }

    @Override
    public void onAdvertiseFailure(String failureStr) {
        // The cast holds because onAdvertiseSuccess is the only writer of this key here; a cached
        // copy is reported to the view as a success and the failure message is dropped.
        AdvertiseInfo advertise = (AdvertiseInfo) aCacheUtils.getAsObject("advertise");
        if (advertise != null) {//有缓存的情况
            mMainview.ResultAdvertiseSuccess(advertise);
        } else {
            mMainview.ResultAdvertiseFsilure(failureStr);
        }
    }


    /**
     * Left empty, so the view's showProgress is never called from here.
     */
    @Override
    public void ShowProgress() {
    }

    @Override
    public void onSuccess(List<Auths> authsbean) {
        mMainview.loadAuths(authsbean);
    }

    @Override
    public void onFailure(String msg) {
        mMainview.loadFail();
    }

    @Override
    public void MessageCount(int count) {
        mMainview.MessageCount(count);
    }

}
