// Stand-in for othershe CalendarView (com.othershe:calendarview): called with {year, month} when another month is shown.
package com.othershe.calendarview.listener;

public interface OnPagerChangeListener {
    void onPagerChanged(int[] date, int position);
}
