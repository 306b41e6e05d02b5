/*
 * Shows the help page: initViews sets up the title bar, then initData POSTs the token to the help
 * endpoint and renders the data.content HTML from the response in the layout's WebView; a failure
 * only shows a toast.
 */
package com.brilaria.losame.ui.activity;

import android.webkit.WebView;

import com.brilaria.losame.R;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.common.Urls;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.viewModel.BaseAllActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 帮助中心: the help page's HTML, as the server's help endpoint gives it (data.content).
 */
public class HelpActivity extends BaseAllActivity {

    @Override
    protected int getContentResId() {
        return R.layout.activity_html;
    }

    @Override
    public void initViews() {
        tb.setContent(getString(R.string.help_title));
        tb.showTitleContent();
        tb.showBackImg();
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.POST_SERVICE(this, Urls.HELP, map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                JSONObject help = data.optJSONObject("data");
                // A missing data object or content field leaves the page blank instead of
                // throwing.
                String content = help == null ? "" : help.optString("content");
                WebView webView = findViewById(R.id.web_view);
                // With a null base URL the HTML loads as data, so relative links or images inside
                // it have no address to resolve against.
                webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {
            }
        });
    }
}
