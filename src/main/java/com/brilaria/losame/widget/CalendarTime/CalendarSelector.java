/*
 * Shows a bottom-sheet dialog with three wheels for picking a date from 1901 to 2099, switchable
 * between solar and lunar display. The picked date is held as a solar date in current. fill
 * renders it onto the wheels in the active calendar, and selected reads the wheels back into a
 * solar date. Changing the year, month or calendar first reads the wheels into current, then
 * refills them, so the month and day lists follow the chosen year and month. On confirm, the solar
 * date and its lunar month and day go to transmitPeriod. The solar/lunar choice is static and
 * carries over to later selectors.
 */
package com.brilaria.losame.widget.CalendarTime;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.brilaria.losame.R;
import com.brilaria.losame.widget.Wheel.WheelView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 公历/农历日期选择器 (1901-2099). 确定后回调 transmitPeriod: year/month/day 为公历日期,
 * lunar_month/lunar_day 为对应的农历月、日; getLunar() 表示最后一次选择是否用的农历.
 */
public class CalendarSelector {
    private static final int START_YEAR = 1901;
    private static final int END_YEAR = 2099;
    /**
     * Static, so it is shared by all instances and kept between dialogs; getLunar reads it.
     */
    private static boolean isLunar;

    private final Activity mContext;
    private final ICalendarSelectorCallBack mCallBack;
    private WheelView wheelYear;
    private WheelView wheelMonth;
    private WheelView wheelDay;
    /** The date on the wheels, kept as a solar date. */
    private Solar current;

    public CalendarSelector(Activity context, int yearIndex, int monthIndex, int dayIndex, ICalendarSelectorCallBack callBack) {
        this(context, yearIndex, monthIndex, dayIndex, callBack, 0);
    }

    /**
     * The indexes are zero-based offsets: yearIndex counts from 1901, monthIndex from January and
     * dayIndex from day 1.
     */
    public CalendarSelector(Activity context, int yearIndex, int monthIndex, int dayIndex, ICalendarSelectorCallBack callBack, int mode) {
        this.mContext = context;
        this.mCallBack = callBack;
        int year = Math.max(START_YEAR, Math.min(END_YEAR, START_YEAR + yearIndex));
        int month = Math.max(1, Math.min(12, monthIndex + 1));
        // Each part is clamped into range. For example, yearIndex 300 gives 2099, and dayIndex 30
        // in a February gives day 31 capped to that month's last day, 28 or 29.
        int day = Math.max(1, Math.min(dayIndex + 1, daysOfSolarMonth(year, month)));
        current = Solar.fromYmd(year, month, day);
    }

    public static boolean getLunar() {
        return isLunar;
    }

    public void show(View anchor) {
        Dialog dialog = new Dialog(mContext, R.style.Theme_Dialog_From_Bottom);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mContext);
        // Builds the dialog in code: a bar with cancel, a solar/lunar radio group and confirm,
        // above the three wheels.
        TextView cancel = barText("取消");
        RadioGroup group = new RadioGroup(mContext);
        group.setOrientation(RadioGroup.HORIZONTAL);
        RadioButton solar = new RadioButton(mContext);
        solar.setText("公历");
        // Generated ids let the checked-change listener tell the two radio buttons apart.
        solar.setId(View.generateViewId());
        RadioButton lunar = new RadioButton(mContext);
        lunar.setText("农历");
        lunar.setId(View.generateViewId());
        group.addView(solar);
        group.addView(lunar);
        TextView confirm = barText("确定");
        // Cancel and confirm each take weight 1 of the spare width, which leaves the radio group
        // its own width in the middle.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(group);
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        confirm.setGravity(Gravity.END);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(mContext);
        wheelYear = new WheelView(mContext);
        wheelMonth = new WheelView(mContext);
        wheelDay = new WheelView(mContext);
        for (WheelView wheel : new WheelView[]{wheelYear, wheelMonth, wheelDay}) {
            // Non-cyclic, so each wheel stops at its first and last entries.
            wheel.setCyclic(false);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        // The group is checked before its listener is attached, so this first check does not
        // trigger a read of wheels that have no adapters yet.
        group.check(isLunar ? lunar.getId() : solar.getId());
        fill();
        group.setOnCheckedChangeListener((g, checkedId) -> {
            // current is read while isLunar still names the calendar the wheels show. Only then is
            // the flag switched and the wheels refilled in the new calendar.
            current = selected();
            isLunar = checkedId == lunar.getId();
            fill();
        });
        // A year or month change refills the month and day lists to match; day changes are only
        // read when confirm is tapped.
        wheelYear.setOnItemSelectedListener(index -> {
            current = selected();
            fill();
        });
        wheelMonth.setOnItemSelectedListener(index -> {
            current = selected();
            fill();
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            Solar picked = selected();
            Lunar lunarDate = picked.getLunar();
            HashMap<String, String> map = new HashMap<>();
            map.put("year", String.valueOf(picked.getYear()));
            // Month and day are zero-padded to two digits (3 becomes "03"). The lunar month and
            // day are their Chinese names from the lunar library.
            map.put("month", String.format("%02d", picked.getMonth()));
            map.put("day", String.format("%02d", picked.getDay()));
            map.put("lunar_month", lunarDate.getMonthInChinese());
            map.put("lunar_day", lunarDate.getDayInChinese());
            // The dialog closes before the callback runs.
            dialog.dismiss();
            mCallBack.transmitPeriod(map);
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // getWindow may return null, hence the check. The window sits at the bottom at full width.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView barText(String text) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#333333"));
        // 14 dp of padding converted to pixels by the screen density, e.g. 42 px at density 3.
        int pad = (int) (14 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Puts current on the wheels, in solar or lunar terms. */
    private void fill() {
        // The year list always covers 1901 to 2099, so a year's wheel index is year − 1901.
        List<String> years = new ArrayList<>();
        for (int y = START_YEAR; y <= END_YEAR; y++) {
            years.add(y + "年");
        }
        List<String> months = new ArrayList<>();
        List<String> days = new ArrayList<>();
        int yearIndex;
        int monthIndex;
        int dayIndex;
        if (isLunar) {
            Lunar lunar = current.getLunar();
            yearIndex = lunar.getYear() - START_YEAR;
            // The wheel index of the month is found by matching month numbers in the lunar year's
            // own month list, not assumed from the month number.
            List<LunarMonth> list = LunarYear.fromYear(lunar.getYear()).getMonthsInYear();
            monthIndex = 0;
            // The default of 30 days stays if no month in the list matches.
            int dayCount = 30;
            for (int i = 0; i < list.size(); i++) {
                LunarMonth m = list.get(i);
                // Each label is the Chinese month name of that month's first day.
                months.add(Lunar.fromYmd(lunar.getYear(), m.getMonth(), 1).getMonthInChinese() + "月");
                if (m.getMonth() == lunar.getMonth()) {
                    monthIndex = i;
                    dayCount = m.getDayCount();
                }
            }
            for (int d = 1; d <= dayCount; d++) {
                days.add(Lunar.fromYmd(lunar.getYear(), lunar.getMonth(), d).getDayInChinese());
            }
            // Lunar days run from 1, so day d sits at index d − 1.
            dayIndex = lunar.getDay() - 1;
        } else {
            yearIndex = current.getYear() - START_YEAR;
            for (int m = 1; m <= 12; m++) {
                months.add(m + "月");
            }
            // Solar days follow the real month length, e.g. 29 entries for February in a leap
            // year.
            for (int d = 1; d <= daysOfSolarMonth(current.getYear(), current.getMonth()); d++) {
                days.add(d + "日");
            }
            monthIndex = current.getMonth() - 1;
            dayIndex = current.getDay() - 1;
        }
        // Each adapter is replaced before its current item is set, so the index refers to the new
        // list.
        wheelYear.setAdapter(new ListAdapter(years));
        wheelYear.setCurrentItem(yearIndex);
        wheelMonth.setAdapter(new ListAdapter(months));
        wheelMonth.setCurrentItem(monthIndex);
        wheelDay.setAdapter(new ListAdapter(days));
        wheelDay.setCurrentItem(dayIndex);
    }

    /** The date the wheels show, as a solar date; a day past the month's end takes its last day. */
    private Solar selected() {
        // Wheel index back to a year: index 0 is 1901.
        int year = START_YEAR + wheelYear.getCurrentItem();
        if (isLunar) {
            // The month index is capped at the year's last month, because after a year change the
            // old index can lie past the new list's end.
            LunarMonth month = LunarYear.fromYear(year).getMonthsInYear().get(
                    Math.min(wheelMonth.getCurrentItem(), LunarYear.fromYear(year).getMonthsInYear().size() - 1));
            // The day is capped at the month's length, e.g. day 30 in a 29-day month becomes 29.
            int day = Math.min(wheelDay.getCurrentItem() + 1, month.getDayCount());
            return Lunar.fromYmd(year, month.getMonth(), day).getSolar();
        }
        int month = wheelMonth.getCurrentItem() + 1;
        // Same cap for solar months: day 31 in April becomes 30.
        int day = Math.min(wheelDay.getCurrentItem() + 1, daysOfSolarMonth(year, month));
        return Solar.fromYmd(year, month, day);
    }

    private static int daysOfSolarMonth(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // clear() empties every field first, so only the year, the month (0-based in Calendar) and
        // day 1 decide the result; getActualMaximum then gives 28 to 31.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * Serves a fixed string list to a wheel; indexOf returns −1 for an item not in the list, as
     * List.indexOf does.
     */
    private static class ListAdapter implements WheelAdapter<String> {
        private final List<String> items;

        ListAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public String getItem(int index) {
            return items.get(index);
        }

        @Override
        public int indexOf(String o) {
            return items.indexOf(o);
        }
    }

    public interface ICalendarSelectorCallBack {
        void transmit(HashMap<String, Object> map);

        /**
         * The map passed here has the keys year, month, day, lunar_month and lunar_day.
         */
        void transmitPeriod(HashMap<String, String> map);
    }
}
