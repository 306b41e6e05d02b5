// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): an InvocationFuture that can be cancelled before its callback runs.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
