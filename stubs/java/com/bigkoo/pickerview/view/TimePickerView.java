// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): a date/time picker of year..second wheels within a range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Calendar start;
    private final Calendar end;
    /** Selected year, month (1-12), day, hour, minute, second. */
    private final int[] value = new int[6];
    private final WheelView[] wheels = new WheelView[6];
    private final int[] min = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : at(1900, 1, 1);
        end = options.endDate != null ? options.endDate : at(2100, 12, 31);
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static Calendar at(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.set(y, m - 1, d, 0, 0, 0);
        return c;
    }

    /** Moves the selection to the given date (kept within the range). */
    public void setDate(Calendar date) {
        Calendar c = (Calendar) date.clone();
        if (c.before(start)) c = (Calendar) start.clone();
        if (c.after(end)) c = (Calendar) end.clone();
        for (int i = 0; i < 6; i++) value[i] = c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        if (wheels[0] != null) refresh();
    }

    @Override
    protected View createWheels() {
        LinearLayout row = wheelRow();
        for (int i = 0; i < 6; i++) {
            if (!mPickerOptions.type[i]) {
                wheels[i] = null;
                continue;
            }
            final int field = i;
            wheels[i] = wheel(mPickerOptions.labels[i]);
            wheels[i].setOnItemSelectedListener(index -> {
                value[field] = min[field] + index;
                refresh();
            });
            row.addView(wheels[i], weight());
        }
        refresh();
        return row;
    }

    /** Recomputes each wheel's bounds (month and day depend on year and month) and clamps the values. */
    private void refresh() {
        int sy = start.get(Calendar.YEAR), ey = end.get(Calendar.YEAR);
        value[0] = clamp(value[0], sy, ey);
        int mLo = value[0] == sy ? start.get(Calendar.MONTH) + 1 : 1;
        int mHi = value[0] == ey ? end.get(Calendar.MONTH) + 1 : 12;
        value[1] = clamp(value[1], mLo, mHi);
        Calendar c = at(value[0], value[1], 1);
        int dLo = value[0] == sy && value[1] == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int dHi = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (value[0] == ey && value[1] == end.get(Calendar.MONTH) + 1) dHi = Math.min(dHi, end.get(Calendar.DAY_OF_MONTH));
        value[2] = clamp(value[2], dLo, dHi);
        int[][] bounds = {{sy, ey}, {mLo, mHi}, {dLo, dHi}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            value[i] = clamp(value[i], bounds[i][0], bounds[i][1]);
            min[i] = bounds[i][0];
            if (wheels[i] == null) continue;
            NumericWheelAdapter a = (NumericWheelAdapter) wheels[i].getAdapter();
            if (a == null || a.getItem(0) != bounds[i][0] || a.getItemsCount() != bounds[i][1] - bounds[i][0] + 1) {
                wheels[i].setAdapter(new NumericWheelAdapter(bounds[i][0], bounds[i][1]));
            }
            wheels[i].setCurrentItem(value[i] - bounds[i][0]);
        }
    }

    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(v, hi));
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) return;
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) value[i] = min[i] + wheels[i].getCurrentItem();
        }
        Calendar c = at(value[0], value[1], value[2]);
        c.set(Calendar.HOUR_OF_DAY, value[3]);
        c.set(Calendar.MINUTE, value[4]);
        c.set(Calendar.SECOND, value[5]);
        c.set(Calendar.MILLISECOND, 0);
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), clickView);
    }
}
