// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): command notice (JSON content) delivered to observeCustomNotification observers.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomNotification implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
