// Stand-in for othershe CalendarView (com.othershe:calendarview): one day cell; type 0 last month, 1 this month, 2 next month.
package com.othershe.calendarview.bean;

public class DateBean {
    private int[] solar;
    private int type;

    public DateBean(int[] solar, int type) {
        this.solar = solar;
        this.type = type;
    }

    /** {year, month (1-12), day}. */
    public int[] getSolar() {
        return solar;
    }

    public int getType() {
        return type;
    }

}
