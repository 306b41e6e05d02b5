// Stand-in for JPush (cn.jiguang.sdk:jpush, vendor SDK): no push service here; the calls are only logged.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public final class JPushInterface {
    private static final String TAG = "JPushStandIn";
    private static boolean debugMode;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Only logs, and only in debug mode; the real SDK starts its push service here.
     */
    public static void init(Context context) {
        log("init");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        log("setAlias seq=" + sequence + " alias=" + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        log("deleteAlias seq=" + sequence);
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        log("reportNotificationOpened msgId=" + msgId + " sdk=" + whichPushSDK);
    }

    private static void log(String text) {
        if (debugMode) {
            Log.d(TAG, text);
        }
    }
}
