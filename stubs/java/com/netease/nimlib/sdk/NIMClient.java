// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): entry point; all services are the local in-memory IM of LocalNim.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.local.LocalNim;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    /** Keeps the context and options; a non-null LoginInfo logs that account in at once. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        LocalNim.get().init(context, info, options);
    }

    public static <T> T getService(Class<T> clazz) {
        return LocalNim.get().service(clazz);
    }

    /** Turns the status-bar notice of incoming messages on or off. */
    public static void toggleNotification(boolean on) {
        LocalNim.get().setNotificationOn(on);
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        LocalNim.get().setNotificationConfig(config);
    }

    public static StatusCode getStatus() {
        return LocalNim.get().getStatus();
    }
}
