// Stand-in for haibin CalendarView (com.haibin:calendarview): a week bar over one month grid, range selection within a date range.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends FrameLayout {
    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        /**
         * This stub never calls this method because it has no minimum or maximum range length; the
         * library calls it when a range is shorter or longer than setSelectRange allows.
         */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    private final LinearLayout content;
    private BaseMonthView monthView;
    private int minKey = 19710101;
    private int maxKey = 20551231;
    private int year;
    private int month;
    private Calendar selectStart;
    private Calendar selectEnd;
    private OnCalendarRangeSelectListener rangeSelectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarInterceptListener interceptListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        year = getCurYear();
        month = getCurMonth();
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout week = new LinearLayout(context);
        for (String d : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView t = new TextView(context);
            t.setText(d);
            t.setGravity(Gravity.CENTER);
            t.setTextSize(12);
            t.setTextColor(0xFF999999);
            t.setPadding(0, 12, 0, 12);
            week.addView(t, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        content.addView(week);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        useMonthView(new DefaultRangeMonthView(context));
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** The month view class needs a public (Context) constructor. */
    public void setMonthView(Class<?> cls) {
        try {
            useMonthView((BaseMonthView) cls.getConstructor(Context.class).newInstance(getContext()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("month view " + cls + " needs a public (Context) constructor", e);
        }
    }

    private void useMonthView(BaseMonthView view) {
        if (monthView != null) content.removeView(monthView);
        monthView = view;
        monthView.mDelegate = this;
        content.addView(monthView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthView.setup(year, month);
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        minKey = minYear * 10000 + minYearMonth * 100 + minYearDay;
        maxKey = maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
        showMonth(year, month, false);
    }

    public void scrollToCurrent() {
        showMonth(getCurYear(), getCurMonth(), true);
    }

    /**
     * The stub ignores smoothScroll here and in scrollToNext and swaps the month at once, whereas
     * the library animates the change when it is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1, false);
    }

    public void scrollToNext(boolean smoothScroll) {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1, false);
    }

    private void showMonth(int y, int m, boolean alwaysNotify) {
        int key = y * 100 + m;
        if (key < minKey / 100) {
            y = minKey / 10000;
            m = minKey / 100 % 100;
        } else if (key > maxKey / 100) {
            y = maxKey / 10000;
            m = maxKey / 100 % 100;
        }
        boolean changed = y != year || m != month;
        year = y;
        month = m;
        monthView.setup(y, m);
        if ((changed || alwaysNotify) && monthChangeListener != null) monthChangeListener.onMonthChange(y, m);
    }

    /** All days from the range start to its end; empty until both ends are chosen. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> list = new ArrayList<>();
        if (selectStart == null || selectEnd == null) return list;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(selectStart.getYear(), selectStart.getMonth() - 1, selectStart.getDay());
        while (true) {
            Calendar d = new Calendar();
            d.setYear(c.get(java.util.Calendar.YEAR));
            d.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            d.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            if (d.compareTo(selectEnd) > 0) break;
            list.add(d);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        this.rangeSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        this.interceptListener = listener;
    }

    boolean isInRange(Calendar c) {
        return c.key() >= minKey && c.key() <= maxKey;
    }

    boolean isIntercepted(Calendar c) {
        return interceptListener != null && interceptListener.onCalendarIntercept(c);
    }

    boolean isSelected(Calendar c) {
        if (selectStart == null) return false;
        if (selectEnd == null) return c.compareTo(selectStart) == 0;
        return c.compareTo(selectStart) >= 0 && c.compareTo(selectEnd) <= 0;
    }

    /** First tap starts a range, a later day ends it, an earlier day (or a tap after a full range) starts anew. */
    void onDayClick(Calendar c) {
        if (!isInRange(c)) {
            if (rangeSelectListener != null) rangeSelectListener.onCalendarSelectOutOfRange(c);
            return;
        }
        if (isIntercepted(c)) {
            interceptListener.onCalendarInterceptClick(c, true);
            return;
        }
        if (!c.isCurrentMonth()) showMonth(c.getYear(), c.getMonth(), false);
        boolean isEnd = selectStart != null && selectEnd == null && c.compareTo(selectStart) >= 0;
        if (isEnd) {
            selectEnd = c;
        } else {
            selectStart = c;
            selectEnd = null;
        }
        monthView.invalidate();
        if (rangeSelectListener != null) rangeSelectListener.onCalendarRangeSelect(c, isEnd);
    }
}
