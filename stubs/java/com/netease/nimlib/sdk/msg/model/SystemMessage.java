// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): system notice (e.g. a friend request).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class SystemMessage implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
