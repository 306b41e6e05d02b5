/*
 * Routes app logging to android.util.Log, using the "losame" tag when none is given. Messages pass
 * through String.valueOf, so a null message is logged as the text "null".
 */
package com.brilaria.losame.utils;

import android.util.Log;

/**
 * The app's log facade over android.util.Log.
 */
public class xLog {
    private static final String TAG = "losame";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Log_e and Log_i only delegate to the two-argument e and i.
     */
    public static void Log_e(String tag, String msg) {
        e(tag, msg);
    }

    public static void Log_i(String tag, String msg) {
        i(tag, msg);
    }
}
