// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): result of a local IM call, handed to the callback on the main thread.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
