/*
 * Carries the update library's GET, POST and file-download calls over OkGo's shared OkHttpClient,
 * and request() copies OkGo's common headers onto every request. OkHttp runs its callbacks on
 * worker threads, so every result, error and progress step is passed to the main thread through
 * one main-looper Handler. GET parameters go into the query string and POST parameters into a form
 * body. Both routes end in enqueue, which reads the whole body before choosing between onResponse
 * and onError.
 */
package com.brilaria.losame.net;

import android.os.Handler;
import android.os.Looper;

import com.brilaria.losame.common.ApiService;
import com.lzy.okgo.OkGo;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新的网络请求：经 OkGo（带公共请求头）发出，结果回到主线程
 */
public class OkGoUpdateHttpUtil implements HttpManager {
    /**
     * Bound to the main looper, so callers may update views from every callback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        HttpUrl.Builder builder = HttpUrl.parse(ApiService.serverUrl(url)).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        enqueue(request(builder.build().toString()).get().build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        enqueue(request(ApiService.serverUrl(url)).post(form.build()).build(), callBack);
    }

    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        // onBefore runs on the calling thread before the request is queued; every later callback
        // is posted to the main thread.
        callback.onBefore();
        OkGo.getInstance().getOkHttpClient().newCall(request(ApiService.serverUrl(url)).get().build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(() -> callback.onError(String.valueOf(e.getMessage())));
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (!response.isSuccessful()) {
                            // A failed status reports the code and reason text, for example "404
                            // Not Found", and closes the response because its body is never read.
                            String message = response.code() + " " + response.message();
                            response.close();
                            handler.post(() -> callback.onError(message));
                            return;
                        }
                        File file = new File(path, fileName);
                        // Parent folders are created first so FileOutputStream can open the file
                        // in a new directory.
                        file.getParentFile().mkdirs();
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                            long total = response.body().contentLength();
                            long done = 0;
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                                done += n;
                                // contentLength is -1 when the length is unknown, so progress then
                                // stays 0. With a 16384-byte body, the first 8192-byte chunk posts
                                // 0.5.
                                float progress = total > 0 ? (float) done / total : 0;
                                handler.post(() -> callback.onProgress(progress, total));
                            }
                            handler.post(() -> callback.onResponse(file));
                        } catch (IOException e) {
                            // A failure while reading or writing reports onError instead of
                            // onResponse.
                            handler.post(() -> callback.onError(String.valueOf(e.getMessage())));
                        }
                    }
                });
    }

    private static Request.Builder request(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        // These calls go straight to the OkHttpClient, so OkGo's common headers are copied here by
        // hand; header() replaces any earlier value with the same name.
        for (Map.Entry<String, String> header : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    private void enqueue(Request request, Callback callBack) {
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callBack.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body is read here on the worker thread because string() blocks and a
                    // body can be read only once. A missing body counts as empty.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    handler.post(() -> callBack.onError(String.valueOf(e.getMessage())));
                    return;
                }
                if (response.isSuccessful()) {
                    handler.post(() -> callBack.onResponse(body));
                } else {
                    // Responses outside the 2xx range pass their body text as the error message.
                    handler.post(() -> callBack.onError(body));
                }
            }
        });
    }
}
