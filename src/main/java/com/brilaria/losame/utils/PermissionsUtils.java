/*
 * Tells whether the device maker is Huawei or Honor, from a lower-cased Build.MANUFACTURER.
 */
package com.brilaria.losame.utils;

import android.os.Build;

/**
 * 权限相关的机型判断
 */
public class PermissionsUtils {
    /** 华为（含荣耀）机型 */
    public static boolean getHwJudge() {
        // A null manufacturer becomes the empty string, which gives false.
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return brand.contains("huawei") || brand.contains("honor");
    }
}
