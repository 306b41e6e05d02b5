// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): a finished result handed to its callback on the main thread, after the call returns.
package com.netease.nimlib.local;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

public class LocalFuture<T> implements AbortableFuture<T> {
    private final T result;
    private final int failCode;
    private volatile boolean aborted;

    private LocalFuture(T result, int failCode) {
        this.result = result;
        this.failCode = failCode;
    }

    public static <T> LocalFuture<T> success(T result) {
        return new LocalFuture<>(result, 0);
    }

    public static <T> LocalFuture<T> failed(int code) {
        return new LocalFuture<>(null, code);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (aborted) {
                return;
            }
            if (failCode == 0) {
                callback.onSuccess(result);
            } else {
                // onException is never called here, so every failure reaches onFailed with its
                // code.
                callback.onFailed(failCode);
            }
        });
    }

    @Override
    public boolean abort() {
        aborted = true;
        return true;
    }
}
