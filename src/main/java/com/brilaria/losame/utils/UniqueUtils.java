/*
 * Returns a per-install device id stored in SpfUtils under "device_number", creating it on first
 * use.
 */
package com.brilaria.losame.utils;

import java.util.UUID;

/**
 * 设备唯一标识：首次生成后保存，之后每次启动都相同
 */
public class UniqueUtils {
    public static String getDevicenumber() {
        String number = SpfUtils.getString("device_number");
        // A missing or empty stored value both lead to a new id.
        if (number == null || number.isEmpty()) {
            // A random UUID with its dashes removed, i.e. 32 hex characters.
            number = UUID.randomUUID().toString().replace("-", "");
            SpfUtils.saveString("device_number", number);
        }
        return number;
    }
}
