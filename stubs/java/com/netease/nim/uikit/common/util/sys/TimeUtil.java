// Stand-in for NetEase NIM UIKit (vendor SDK com.netease.nim.uikit): date strings in the formats the callers expect.
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss" (request time of paged lists). */
    public static String getCurrentTime() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDayTime() {
        return format("yyyy-MM-dd", new Date());
    }

    /** This month as "yyyy-MM". */
    public static String getCurrentMonth() {
        return format("yyyy-MM", new Date());
    }

    /** Today as "yyyyMMdd". */
    public static String getDateString() {
        return format("yyyyMMdd", new Date());
    }

    /** The given time (ms) as "yyyy-MM-dd HH:mm:ss". */
    public static String getDatetime(long milliseconds) {
        return format("yyyy-MM-dd HH:mm:ss", new Date(milliseconds));
    }

    /** Message time: "HH:mm" today, else "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm". */
    public static String getTimeShowString(long milliseconds) {
        Date date = new Date(milliseconds);
        String day = format("yyyy-MM-dd", date);
        if (day.equals(getCurrentDayTime())) {
            return format("HH:mm", date);
        }
        if (day.startsWith(format("yyyy", new Date()))) {
            return format("MM-dd HH:mm", date);
        }
        return format("yyyy-MM-dd HH:mm", date);
    }
}
