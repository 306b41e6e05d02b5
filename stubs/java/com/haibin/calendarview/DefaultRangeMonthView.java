// Stand-in for haibin CalendarView (com.haibin:calendarview): the plain range month view used until setMonthView names another.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

class DefaultRangeMonthView extends RangeMonthView {

    DefaultRangeMonthView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                     boolean isSelectedPre, boolean isSelectedNext) {
        int pad = mItemHeight / 8;
        // Selected days get a rectangle inset by an eighth of the cell height, reaching the cell
        // edge on the side of a selected neighbour; the library's default view draws round ends
        // with circles.
        canvas.drawRect(isSelectedPre ? x : x + pad, y + pad, isSelectedNext ? x + mItemWidth : x + mItemWidth - pad,
                y + mItemHeight - pad, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 6f, mItemHeight / 16f, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        android.graphics.Paint p = isSelected ? mSelectTextPaint
                : !calendar.isCurrentMonth() || onCalendarIntercept(calendar) ? mOtherMonthTextPaint
                : calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint;
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, p);
    }
}
