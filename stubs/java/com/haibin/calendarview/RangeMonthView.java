// Stand-in for haibin CalendarView (com.haibin:calendarview): a month view for range selection; subclasses draw selection, marks and text.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeMonthView extends BaseMonthView {

    public RangeMonthView(Context context) {
        super(context);
    }

    /**
     * Draws a selected day; isSelectedPre/isSelectedNext tell whether the days before/after are selected too.
     * Return true to have onDrawScheme drawn over it as well.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    protected boolean isCalendarSelected(Calendar calendar) {
        return mDelegate != null && mDelegate.isSelected(calendar);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItemWidth == 0) return;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean isSelected = isCalendarSelected(calendar);
            boolean pre = isSelected && mDelegate.isSelected(shift(calendar, -1));
            boolean next = isSelected && mDelegate.isSelected(shift(calendar, 1));
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, y, true, pre, next);
                if (drawScheme) {
                    // A day without its own scheme colour gets this fixed orange; the library
                    // falls back to the scheme theme colour set on the calendar view.
                    mSchemePaint.setColor(calendar.getSchemeColor() != 0 ? calendar.getSchemeColor() : 0xFFFF9800);
                    onDrawScheme(canvas, calendar, x, y, isSelected);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false, pre, next);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    private static Calendar shift(Calendar c, int days) {
        java.util.Calendar j = java.util.Calendar.getInstance();
        j.clear();
        j.set(c.getYear(), c.getMonth() - 1, c.getDay());
        j.add(java.util.Calendar.DAY_OF_MONTH, days);
        Calendar r = new Calendar();
        r.setYear(j.get(java.util.Calendar.YEAR));
        r.setMonth(j.get(java.util.Calendar.MONTH) + 1);
        r.setDay(j.get(java.util.Calendar.DAY_OF_MONTH));
        return r;
    }
}
