/*
 * Shows a web view that loads one image picked by a group code and a version code, and switches to
 * a no-network panel when the device is offline. initView inflates the layout and builds the web
 * view; initData must come after it, because it builds the image address from the stored
 * upload_domain and loads it into that view. Network images stay blocked until the page finishes
 * loading, and link navigation is refused, so the view only ever shows the loaded address.
 */
package com.brilaria.losame.ui.pager;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ZoomButtonsController;

import androidx.core.widget.NestedScrollView;

import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.utils.NetUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ViewUtils;
import com.brilaria.losame.utils.xLog;

import java.lang.reflect.Method;

public class MobileSetPager extends BaseTsPager {

    private FrameLayout iv_big;
    private WebView webView;
    private NestedScrollView nsl_nt_network;
    private LinearLayout ll_yes_network;

    public MobileSetPager(Context context) {
        super(context);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pager_mobile_set, null);
        iv_big = (FrameLayout) view.findViewById(R.id.iv_big);
        nsl_nt_network = (NestedScrollView) view.findViewById(R.id.nsl_nt_network);
        ll_yes_network = (LinearLayout) view.findViewById(R.id.ll_yes_network);
        initDa();
        return view;
    }

    private void initDa() {
        // The network check runs once, when the view is built; later connectivity changes do not
        // switch the two panels.
        if (!NetUtils.isNetworkAvailable(context)) {
            ll_yes_network.setVisibility(View.GONE);
            nsl_nt_network.setVisibility(View.VISIBLE);
        } else {
            ll_yes_network.setVisibility(View.VISIBLE);
            nsl_nt_network.setVisibility(View.GONE);
        }
        // Built with the application context, then sized to full width and wrapped height inside
        // iv_big.
        webView = new WebView(App.getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(lp);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setFocusable(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);/*让wv逐渐展开到适应屏幕，缩放到适应屏幕*/
        webSettings.setBuiltInZoomControls(true);
        //设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置网络图片不加载
        webSettings.setBlockNetworkImage(true);
        webSettings.setUseWideViewPort(true);//设置wv自适应屏幕的大小，否则可能wv的效果发生变化
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存
        webView.setVerticalScrollBarEnabled(false); //隐藏滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // On API 11 and above, pinch zoom stays enabled while the on-screen zoom buttons are
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);//适配Android3.0版本
        } else {
            getControlls();
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // Once the page finishes, the block on network images set earlier is lifted, so
                // images load after the rest of the page.
                super.onPageFinished(webView, s);
                //让网络图片加载起来
                webSettings.setBlockNetworkImage(false);
            }

            // Returning true cancels each link navigation, so the web view stays on the address
            // loaded by initData.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                //不跳转到其他页面
                return true;
            }
        });
        // A view can have only one parent, so any existing parent is removed before the web view
        // is added to iv_big.
        ViewUtils.removeParent(webView);
        iv_big.addView(webView);
    }

    private void getControlls() {
        try {
            Class<?> webview = Class.forName("android.webkit.WebView");
            Method method = webview.getMethod("getZoomButtonsController");
            ZoomButtonsController mZoomButtonsController = null;
            mZoomButtonsController = (ZoomButtonsController) method.invoke(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public <DATA> void initData(int type, DATA data) {
        // data must be a String or null; null matches no branch and leaves the address as the bare
        // upload_domain.
        String dataPost = (String) data;
        xLog.e("type------" + type + "--data--" + dataPost);
        String url = SpfUtils.getString("upload_domain");
        // type 1 to 4 picks the file-name group, and data "0" to "4" picks the Android version
        // from 11 down to 7. For example, type 3 with "2" appends that group's Android_9 image,
        // while any other type or code loads the bare upload_domain.
        switch (type) {
            case 1:
                if ("0".equals(dataPost)) {
                    url = url + "hw_Android_11.jpg";
                } else if ("1".equals(dataPost)) {
                    url = url + "hw_Android_10.jpg";
                } else if ("2".equals(dataPost)) {
                    url = url + "hw_Android_9.jpg";
                } else if ("3".equals(dataPost)) {
                    url = url + "hw_Android_8.jpg";

                } else if ("4".equals(dataPost)) {
                    url = url + "hw_Android_7.jpg";
                }
                break;
            case 2:
                if ("0".equals(dataPost)) {
                    url = url + "mi_Android_11.jpg";
                } else if ("1".equals(dataPost)) {
                    url = url + "mi_Android_10.jpg";
                } else if ("2".equals(dataPost)) {
                    url = url + "mi_Android_9.jpg";
                } else if ("3".equals(dataPost)) {
                    url = url + "mi_Android_8.jpg";
                } else if ("4".equals(dataPost)) {
                    url = url + "mi_Android_7.jpg";
                }
                break;
            case 3:
                if ("0".equals(dataPost)) {
                    url = url + "oppo_Android_11.jpg";
                } else if ("1".equals(dataPost)) {
                    url = url + "oppo_Android_10.jpg";
                } else if ("2".equals(dataPost)) {
                    url = url + "oppo_Android_9.jpg";
                } else if ("3".equals(dataPost)) {
                    url = url + "oppo_Android_8.jpg";
                } else if ("4".equals(dataPost)) {
                    url = url + "oppo_Android_7.jpg";
                }
                break;
            case 4:
                if ("0".equals(dataPost)) {
                    url = url + "vivo_Android_11.jpg";
                } else if ("1".equals(dataPost)) {
                    url = url + "vivo_Android_10.jpg";
                } else if ("2".equals(dataPost)) {
                    url = url + "vivo_Android_9.jpg";
                } else if ("3".equals(dataPost)) {
                    url = url + "vivo_Android_8.jpg";
                } else if ("4".equals(dataPost)) {
                    url = url + "vivo_Android_7.jpg";
                }
                break;
        }
        xLog.e("setUrl--------" + url);
        // Uses the web view built in initView; with the cache mode set there, a cached copy is
        // used before the network.
        webView.loadUrl(url);
    }
}
