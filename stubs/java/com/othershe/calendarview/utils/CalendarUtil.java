// Stand-in for othershe CalendarView (com.othershe:calendarview): date helpers.
package com.othershe.calendarview.utils;

import java.util.Calendar;

public class CalendarUtil {
    /** Today as {year, month (1-12), day}. */
    public static int[] getCurrentDate() {
        Calendar c = Calendar.getInstance();
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /** "2021.5" or "2021-05-04" -> {2021, 5} or {2021, 5, 4}; missing parts are 1. */
    public static int[] strToArray(String s, int parts) {
        // Splits on '-' and '/' as well as the library's dots, and turns a missing or unparsable
        // part into 1.
        int[] r = new int[parts];
        String[] p = s == null ? new String[0] : s.trim().split("[.\\-/]");
        for (int i = 0; i < parts; i++) {
            try {
                r[i] = i < p.length ? Integer.parseInt(p[i].trim()) : 1;
            } catch (NumberFormatException e) {
                r[i] = 1;
            }
        }
        return r;
    }

    public static long dayKey(int y, int m, int d) {
        return y * 10000L + m * 100L + d;
    }
}
