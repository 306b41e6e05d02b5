package com.brilaria.losame.utils;

/**
 * Log calls of the older screens; they go to the app's log facade xLog.
 */
public class LogUtils {

    public static void d(String msg) {
        xLog.d(msg);
    }

    public static void e(String msg) {
        xLog.e(msg);
    }

    public static void e(String tag, String msg) {
        xLog.e(tag, msg);
    }
}
