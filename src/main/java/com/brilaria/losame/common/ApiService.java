/*
 * Builds OkHttp requests from a URL and string parameters, sends them on OkGo's shared client and
 * turns each answer into one pair of listener callbacks. The public entry points differ only in
 * the HTTP method, in where the parameters go and in whether success receives the whole envelope
 * or just its data object. All of them go through send. On the way, serverUrl rewrites the address
 * and request copies in OkGo's common headers.
 */
package com.brilaria.losame.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.brilaria.losame.utils.xLog;
import com.lzy.okgo.OkGo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP layer over OkGo. Every answer is the envelope {"code":1,"msg":...,"data":...}:
 * code 1 goes to requestSuccess, anything else and every network or parse error to
 * requestFailure, and Finish() follows either. Callbacks run on the main thread, always after the
 * call has returned. The session token travels as the "token" parameter.
 */
public class ApiService {
    public static void POST_SERVICE(Activity activity, String url, Map<String, String> params, OnRequestDataListener listener) {
        send(post(url, params), false, listener);
    }

    public static void GET_SERVICE(Activity activity, String url, Map<String, String> params, OnRequestDataListener listener) {
        send(get(url, params), false, listener);
    }

    /** As POST_SERVICE, but requestSuccess gets the envelope's data object. */
    public static void POST_SERVICE_DATA(Activity activity, String url, Map<String, String> params, OnRequestDataListener listener) {
        send(post(url, params), true, listener);
    }

    /** As GET_SERVICE, but requestSuccess gets the envelope's data object. */
    public static void GET_SERVICEDATA(Activity activity, String url, Map<String, String> params, OnRequestDataListener listener) {
        send(get(url, params), true, listener);
    }

    /**
     * Takes the same path as POST_SERVICE: a form body, with the whole envelope passed to
     * requestSuccess.
     */
    public static void POST_SERVICE_RS(Activity activity, String url, Map<String, String> params, OnRequestDataListener listener) {
        send(post(url, params), false, listener);
    }

    /** Posts the given body; the params go in the query string. */
    public static void POST(Activity activity, String url, Map<String, String> params, RequestBody body, OnRequestDataListener listener) {
        send(request(url(url, params)).post(body), false, listener);
    }

    /**
     * The URL with the scheme, host and port of the system property losame.server when it is set
     * (for a backend on this machine), and "//" in the path as one "/", which the JDK's HTTP
     * server under it refuses; as written otherwise.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("losame.server");
        HttpUrl base = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        HttpUrl target = HttpUrl.parse(url);
        // If the property is unset, empty or unparsable, or the url itself cannot be parsed, the
        // url is returned unchanged.
        if (base == null || target == null) {
            return url;
        }
        // Keeps the path and query but replaces scheme, host and port; for example, a path of
        // /api//v1/remind becomes /api/v1/remind.
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port())
                .encodedPath(target.encodedPath().replaceAll("/{2,}", "/")).build().toString();
    }

    private static Request.Builder post(String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values are skipped, so the key is left out of the form rather than sent
                // empty.
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return request(serverUrl(url)).post(form.build());
    }

    private static Request.Builder get(String url, Map<String, String> params) {
        return request(url(url, params)).get();
    }

    private static String url(String url, Map<String, String> params) {
        HttpUrl parsed = HttpUrl.parse(serverUrl(url));
        // With no params, or an address that cannot be parsed, the rewritten URL is used as is. An
        // unparsable one then makes request() return null.
        if (parsed == null || params == null) {
            return serverUrl(url);
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                // Appends after any query the URL already has; OkHttp encodes both key and value.
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build().toString();
    }

    private static Request.Builder request(String url) {
        Request.Builder builder = new Request.Builder();
        try {
            // Request.Builder.url throws IllegalArgumentException on an invalid URL, and returning
            // null hands that case to send.
            builder.url(url);
        } catch (IllegalArgumentException e) {
            // an unusable URL fails in send(), through the listener
            return null;
        }
        // Copies the headers set on OkGo onto each request; header() replaces any earlier value
        // with the same name.
        for (Map.Entry<String, String> header : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    private static void send(Request.Builder request, boolean dataOnly, OnRequestDataListener listener) {
        if (request == null) {
            // Even this failure is posted to the main thread, so the listener is never called
            // while the caller is still inside the public method.
            deliverFailure(listener, -1, "请求地址有误");
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                xLog.e("ApiService--" + call.request().url() + "--" + e);
                // Any transport error reports what as -1 together with the network message.
                deliverFailure(listener, -1, "网络连接失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    // The body can be read only once, so it is read here into a string; a missing
                    // body becomes "", which then fails the JSON parse.
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    xLog.e("ApiService--" + call.request().url() + "--" + e);
                    deliverFailure(listener, -1, "网络连接失败，请检查网络");
                    return;
                }
                xLog.d("ApiService--" + call.request().url() + "--" + text);
                JSONObject envelope;
                try {
                    envelope = new JSONObject(text);
                } catch (JSONException e) {
                    // Passes the HTTP status as what; for example, an HTML error page with status
                    // 500 arrives as 500 with the parse-error message.
                    deliverFailure(listener, response.code(), "数据解析错误");
                    return;
                }
                // A missing code defaults to -1 and so counts as a failure; a missing msg reads as
                // "".
                int code = envelope.optInt("code", -1);
                String msg = envelope.optString("msg");
                if (code != 1) {
                    deliverFailure(listener, code, msg);
                    return;
                }
                JSONObject result = envelope;
                if (dataOnly) {
                    // If data is absent, null or not an object, an empty JSONObject is used, so
                    // success never receives null.
                    result = envelope.optJSONObject("data");
                    if (result == null) {
                        result = new JSONObject();
                    }
                }
                // result is reassigned above and so is not effectively final; the lambda needs
                // this final copy.
                JSONObject json = result;
                new Handler(Looper.getMainLooper()).post(() -> {
                    listener.requestSuccess(code, json, msg);
                    listener.Finish();
                });
            }
        });
    }

    private static void deliverFailure(OnRequestDataListener listener, int what, String msg) {
        // Runs requestFailure and then Finish on the main thread, the same order as on success.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.requestFailure(what, msg);
            listener.Finish();
        });
    }
}
