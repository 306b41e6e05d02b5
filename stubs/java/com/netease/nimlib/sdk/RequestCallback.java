// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): result callback of a local IM call.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
