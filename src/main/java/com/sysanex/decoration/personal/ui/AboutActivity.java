/*
 * Shows an about page. On creation it sends the "About" request through the presenter, and on
 * success the URL from the result is loaded into the web view. On failure a retry click repeats
 * the same request. initializeView must run before DataForNet in onCreate, because the request
 * goes through the presenter it creates.
 */
package com.sysanex.decoration.personal.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.personal.presenter.AboutAppPresenterImpl;
import com.sysanex.decoration.personal.view.AboutAppView;

/**
 * 类描述：关于界面
 */
public class AboutActivity extends BaseActivity implements AboutAppView {

    private WebView webview;
    private AboutAppPresenterImpl aboutAppPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.aboutactivity_layout);
        setLeftBack();
        setHeadTitle("关于");
        initializeView();
        DataForNet();
    }

    private void initializeView() {
        aboutAppPresenter = new AboutAppPresenterImpl(this);
        webview = (WebView) findViewById(R.id.webview);
    }

    private void DataForNet() {
        // The failure view's retry listener calls this again, so each retry builds the parameter
        // map anew and sends the same "About" request.
        aboutAppPresenter.RequestAboutApp(NetUtils.getMapParamer("About", null));
    }

    @Override
    public void ShowPreogress() {
        loadStart();
    }

    @Override
    public void ResultAboutAppSuccess(BaseResultInfo baseResultInfo) {
        loadSuccess();
        // The page comes entirely from the server result, so the web view stays empty until this
        // success callback runs.
        webview.loadUrl(baseResultInfo.getUrl());
    }

    @Override
    public void ResultAboutAppFailure(String failureStr) {
        loadFailure(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataForNet();
            }
        });
    }
}
