/*
 * Connects an about-app view to AboutAppModelImpl. It forwards the request map to the model,
 * registering itself as the listener, and relays the model's start, success and failure callbacks
 * to the matching view methods unchanged. It creates its own model in the constructor.
 */
package com.sysanex.decoration.personal.presenter;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.personal.model.AboutAppModelImpl;
import com.sysanex.decoration.personal.view.AboutAppView;

import java.util.HashMap;

public class AboutAppPresenterImpl implements AboutAppPresenter, AboutAppModelImpl.OnResultListener {

    private AboutAppView aboutappview;
    private AboutAppModelImpl aboutappmodelimpl;

    public AboutAppPresenterImpl(AboutAppView aboutappview) {
        this.aboutappview = aboutappview;
        this.aboutappmodelimpl = new AboutAppModelImpl();
    }

    @Override
    public void RequestAboutApp(HashMap<String, String> param) {
        // Passing this as the listener routes every model callback back through the three methods
        // below.
        aboutappmodelimpl.AboutAppRequest(param, this);

    }


    @Override
    public void onAboutAppStart() {
        aboutappview.ShowPreogress();
    }

    @Override
    public void onAboutAppSuccess(BaseResultInfo info) {
        aboutappview.ResultAboutAppSuccess(info);
    }

    @Override
    public void onAboutAppFailure(String failureStr) {
        aboutappview.ResultAboutAppFailure(failureStr);
    }

}
