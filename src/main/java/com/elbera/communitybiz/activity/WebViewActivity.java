/*
 * Screen whose WebView loads the page named by the "url" extra, once, in onCreate.
 */
package com.elbera.communitybiz.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elbera.communitybiz.R;
import com.dm.communitybiz.activity.PlainScreenActivity;

/**
 * 网页 (商户协议): 在 WebView 里打开 extra "url".
 */
public class WebViewActivity extends PlainScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = findViewById(R.id.web_view);
        // 链接在本页内打开, 不跳到浏览器
        webView.setWebViewClient(new WebViewClient());
        // Recreating the activity loads the page from scratch, because the WebView's state is not
        // saved.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected int layout() {
        return R.layout.activity_web_view;
    }
}
