/*
 * Shows the page whose URL arrives in the EXTRA_URL intent extra, in a WebView with JavaScript
 * enabled.
 */
package com.xys.stcp.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xys.stcp.R;
import com.xys.stcp.common.BaseActivity;

/**
 * 加载H5页面
 */
public class H5Activity extends BaseActivity {
    /**
     * Callers put the page address under this key.
     */
    public static final String EXTRA_URL = "url";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initView() {
        setLeftImage(R.drawable.back_normal);
    }

    @Override
    protected void initData() {
        WebView webView = findViewById(R.id.wv_h5);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
