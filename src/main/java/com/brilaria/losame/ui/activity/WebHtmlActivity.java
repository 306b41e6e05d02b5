/*
 * Shows a titled web page. initViews sets the title bar from the intent's title extra and loads
 * the link extra into a WebView with JavaScript and DOM storage turned on. The back key steps back
 * through the WebView's history before it closes the screen.
 */
package com.brilaria.losame.ui.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity;

/**
 * 增值服务的网页：标题栏是服务名（"title"），下面的 WebView 打开服务的地址（"link"），页面内的跳转留在这里
 */
public class WebHtmlActivity extends BaseAllActivity {
    private WebView mWebView;

    @Override
    protected int getContentResId() {
        return R.layout.activity_html;
    }

    @Override
    public void initViews() {
        tb.setContent(getIntent().getStringExtra("title"));
        mWebView = findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("link"));
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only when the WebView is absent or has no page to return to.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
