/*
 * Compares dates by day, using midnight in the device's default time zone. Both public methods go
 * through startOfDay to strip the time of day.
 */
package com.brilaria.losame.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Day helpers: days from a compact date (yyyyMMdd) to today, and whether two millisecond times fall
 * on the same day.
 */
public class TMUtils {
    public static String getDataTime(String date) {
        try {
            Date start = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(date);
            // Today's midnight minus the parsed date's midnight, truncated to whole days: a date
            // ten days back gives "10", and a future date gives a negative count.
            long days = TimeUnit.MILLISECONDS.toDays(startOfDay(System.currentTimeMillis()) - start.getTime());
            return String.valueOf(days);
        } catch (ParseException e) {
            // Text that does not parse gives "0" instead of an error.
            return "0";
        }
    }

    public static boolean isSameData(String millis1, String millis2) {
        // Both strings must be decimal millisecond counts; otherwise Long.parseLong throws
        // NumberFormatException.
        return startOfDay(Long.parseLong(millis1)) == startOfDay(Long.parseLong(millis2));
    }

    /**
     * Zeroes the time-of-day fields, giving midnight at the start of the same local day.
     */
    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
