/*
 * Custom cell painting for the calendar library's range month view. The library calls these hooks
 * for each day cell, passing its top-left corner, and they paint with its paints.
 */
package com.brilaria.losame.widget;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.Calendar;

/**
 * The diary's date-range month: selected days on a band (rounded at the range's ends), marked days
 * with a dot, the day number on top.
 */
public class RangeMonthView extends com.haibin.calendarview.RangeMonthView {
    public RangeMonthView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                     boolean isSelectedPre, boolean isSelectedNext) {
        float cx = x + mItemWidth / 2f;
        float cy = y + mItemHeight / 2f;
        // The circle fits the smaller cell side with 4 px to spare: a 100×80 cell at x 0 gives
        // centre 50 and radius 36.
        float radius = Math.min(mItemWidth, mItemHeight) / 2f - 4;
        // The band reaches the cell edge on each side whose neighbour is selected and stops at the
        // centre otherwise. Together with the circle, a range's first and last days end round and
        // its middle days join into one strip.
        canvas.drawRect(isSelectedPre ? x : cx, cy - radius, isSelectedNext ? x + mItemWidth : cx, cy + radius, mSelectedPaint);
        canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - 8, 4, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Selected days use the select paint; other days are told apart by whether they belong to
        // the shown month.
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                isSelected ? mSelectTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
    }
}
