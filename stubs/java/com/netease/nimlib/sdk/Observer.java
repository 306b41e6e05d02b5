// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): observer callback of the local in-memory IM.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
