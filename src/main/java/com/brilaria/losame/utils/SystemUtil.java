package com.brilaria.losame.utils;

import android.os.Build;

/**
 * The device's brand, model and Android version, as sent with feedback and logins.
 */
public class SystemUtil {
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
