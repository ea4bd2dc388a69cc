package com.sysanex.decoration.main.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;

/**
 * Shows the page given in the "webUrl" extra.
 */
public class WebViewActivity extends BaseActivity {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.webviewactivity_layout);
        setLeftBack();
        setHeadTitle("");
        loadSuccess();
        webview = (WebView) findViewById(R.id.webview);
        // Links open inside this WebView, not in a browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getExtras().getString("webUrl"));
    }
}
