// Stand-in for OkGo (com.lzy.net:okgo 3.x, not on Maven Central): holds the app's common headers and hands requests on to OkHttp 3.
package com.lzy.okgo;

import android.content.Context;

import com.lzy.okgo.model.HttpHeaders;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private Context context;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Context context) {
        this.context = context;
        return this;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
