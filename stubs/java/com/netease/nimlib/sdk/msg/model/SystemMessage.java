// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): system notice (e.g. a friend request).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class SystemMessage implements Serializable {
    private String fromAccount;
    private String content;
    private long time = System.currentTimeMillis();

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "SystemMessage{from=" + fromAccount + ", content=" + content + ", time=" + time + "}";
    }
}
