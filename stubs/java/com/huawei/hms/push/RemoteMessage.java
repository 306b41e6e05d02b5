// Stand-in for Huawei HMS Push (com.huawei.hms:push, vendor SDK): a received push message; only its token is read.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String token;

    public RemoteMessage(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
