/*
 * Formats a timestamp as clock time, date or weekday in the device's default time zone.
 */
package com.brilaria.losame.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The couple alarm's clock texts: the time, the date and the day of the week.
 */
public class LovesTimeUtil {
    /**
     * Index 0 is Sunday, which matches Calendar.DAY_OF_WEEK (1 for Sunday to 7 for Saturday) minus
     * one.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String getStrTimes(long time) {
        // Uses the 24-hour clock, e.g. 21:05.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }

    public static String getStr(long time) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date(time));
    }

    public static String getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
