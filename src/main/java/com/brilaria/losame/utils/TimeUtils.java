package com.brilaria.losame.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers: now as millis, Date or text, and conversions between them.
 */
public class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long[] UNIT_MILLIS = {86400000L, 3600000L, 60000L, 1000L, 1L};
    private static final String[] UNIT_NAMES = {"天", "小时", "分钟", "秒", "毫秒"};

    private static SimpleDateFormat defaultFormat() {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static Date getNowDate() {
        return new Date();
    }

    public static String getNowString() {
        return millis2String(getNowMills());
    }

    public static String getNowString(SimpleDateFormat format) {
        return format.format(getNowDate());
    }

    public static String millis2String(long millis) {
        return defaultFormat().format(new Date(millis));
    }

    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /** The parsed date, or null when the text does not match the format. */
    public static Date string2Date(String time, SimpleDateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static boolean isToday(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar now = Calendar.getInstance();
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The span between two dates in its largest units, e.g. "5天" for precision 1 or "5天3小时" for
     * precision 2; null when either date is missing.
     */
    public static String getFitTimeSpan(Date date1, Date date2, int precision) {
        if (date1 == null || date2 == null) {
            return null;
        }
        long span = Math.abs(date1.getTime() - date2.getTime());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < UNIT_MILLIS.length && precision > 0; i++) {
            if (span >= UNIT_MILLIS[i]) {
                sb.append(span / UNIT_MILLIS[i]).append(UNIT_NAMES[i]);
                span %= UNIT_MILLIS[i];
                precision--;
            }
        }
        return sb.length() == 0 ? "0" + UNIT_NAMES[UNIT_NAMES.length - 1] : sb.toString();
    }
}
