package com.brilaria.losame.ui.activity;

import android.webkit.WebView;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity;

/**
 * Shows an agreement or rules page: the "title" extra in the title bar, the "link" extra (a URL,
 * or the page's HTML as the server gives it) below.
 */
public class HtmlActivity extends BaseAllActivity {

    @Override
    protected int getContentResId() {
        return R.layout.activity_html;
    }

    @Override
    public void initViews() {
        tb.setContent(getIntent().getStringExtra("title"));
        String link = getIntent().getStringExtra("link");
        WebView webView = findViewById(R.id.web_view);
        if (link != null && link.matches("(?i)https?://.*")) {
            webView.loadUrl(link);
        } else {
            webView.loadDataWithBaseURL(null, link, "text/html", "utf-8", null);
        }
    }
}
