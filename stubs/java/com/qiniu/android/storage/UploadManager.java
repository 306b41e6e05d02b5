// Stand-in for Qiniu Android SDK (com.qiniu:qiniu-android-sdk): form-posts files (file, key, token) with OkHttp to <-Dlosame.server>/upload, else to the zone's Qiniu host.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {
    /** System property with the base URL (e.g. http://127.0.0.1:8080) of the stand-in backend that takes uploads. */
    public static final String SERVER_PROPERTY = "losame.server";

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final Configuration config;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        this.config = config;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        put(filePath == null ? null : new File(filePath), key, token, handler, options);
    }

    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        if (file == null || !file.isFile()) {
            fail(key, handler, ResponseInfo.InvalidFile, "file not exist: " + file);
            return;
        }
        // Every file goes up in one form post here, whereas Qiniu's manager switches to block-wise
        // resumable upload for files above its size threshold.
        upload(RequestBody.create(OCTET_STREAM, file), file.getName(), key, token, handler, options);
    }

    public void put(byte[] data, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        // A zero-length array is still posted here, whereas Qiniu's manager rejects empty input
        // with a zero-size error before making any request.
        if (data == null) {
            fail(key, handler, ResponseInfo.InvalidArgument, "no input data");
            return;
        }
        upload(RequestBody.create(OCTET_STREAM, data), key != null ? key : "data", key, token, handler, options);
    }

    /** Where uploads go: <losame.server>/upload when the property is set, else the zone's upload host. */
    String uploadUrl() {
        // Qiniu's manager has no such property and always uploads to its region's hosts; this
        // redirection to another backend exists only in this stub.
        String base = System.getProperty(SERVER_PROPERTY);
        if (base != null && !base.isEmpty()) {
            while (base.endsWith("/")) {
                base = base.substring(0, base.length() - 1);
            }
            return base + "/upload";
        }
        return (config.useHttps ? "https://" : "http://") + config.zone.upHost() + "/";
    }

    private void upload(RequestBody fileBody, String fileName, String key, String token,
                        UpCompletionHandler handler, UploadOptions options) {
        if (token == null || token.isEmpty()) {
            fail(key, handler, ResponseInfo.InvalidToken, "invalid token");
            return;
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token);
        if (key != null) {
            form.addFormDataPart("key", key);
        }
        if (options != null) {
            for (Map.Entry<String, String> e : options.params.entrySet()) {
                form.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        form.addFormDataPart("file", fileName, fileBody);
        String url = uploadUrl();
        long start = System.currentTimeMillis();
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(key, handler, new ResponseInfo(ResponseInfo.NetworkError, String.valueOf(e.getMessage()),
                        request.url().host(), seconds(start)), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                response.close();
                JSONObject json = null;
                try {
                    json = new JSONObject(body);
                } catch (JSONException ignored) {
                    // not JSON: reported as an error below
                }
                int code = response.code();
                String error = null;
                if (code != 200) {
                    error = json != null && json.has("error") ? json.optString("error") : "HTTP " + code + " " + response.message();
                } else if (json == null) {
                    error = "unexpected response: " + body;
                }
                deliver(key, handler, new ResponseInfo(code, error, request.url().host(), seconds(start)), json);
            }
        });
    }

    private static double seconds(long start) {
        return (System.currentTimeMillis() - start) / 1000.0;
    }

    private void fail(String key, UpCompletionHandler handler, int code, String error) {
        deliver(key, handler, new ResponseInfo(code, error, null, 0), null);
    }

    private void deliver(String key, UpCompletionHandler handler, ResponseInfo info, JSONObject response) {
        if (handler != null) {
            mainHandler.post(() -> handler.complete(key, info, response));
        }
    }
}
