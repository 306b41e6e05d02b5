// Stand-in for MNCalendar (com.github.maning0303:MNCalendar, JitPack): a month title with arrows, a week bar and a day grid; taps report the day.
package com.maning.calendarlibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.maning.calendarlibrary.listeners.OnCalendarItemClickListener;
import com.maning.calendarlibrary.model.MNCalendarConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MNCalendar extends LinearLayout {
    private MNCalendarConfig config = new MNCalendarConfig();
    private OnCalendarItemClickListener listener;
    private final Calendar shown = Calendar.getInstance();
    private Date selected;

    public MNCalendar(Context context) {
        this(context, null);
    }

    public MNCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        shown.set(Calendar.DAY_OF_MONTH, 1);
        render();
    }

    public void setConfig(MNCalendarConfig config) {
        this.config = config == null ? new MNCalendarConfig() : config;
        render();
    }

    public void setOnCalendarItemClickListener(OnCalendarItemClickListener listener) {
        this.listener = listener;
    }

    private int color(String s, int fallback) {
        try {
            return Color.parseColor(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private void render() {
        removeAllViews();
        LinearLayout title = new LinearLayout(getContext());
        title.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = text("<", color(config.colorTitle, Color.BLACK), 18);
        prev.setOnClickListener(v -> move(-1));
        TextView next = text(">", color(config.colorTitle, Color.BLACK), 18);
        next.setOnClickListener(v -> move(1));
        String fmt;
        try {
            fmt = new SimpleDateFormat(config.titleDateFormat, Locale.getDefault()).format(shown.getTime());
        } catch (IllegalArgumentException e) {
            fmt = shown.get(Calendar.YEAR) + "-" + (shown.get(Calendar.MONTH) + 1);
        }
        TextView month = text(fmt, color(config.colorTitle, Color.BLACK), 16);
        title.addView(prev, new LayoutParams(dp(48), dp(44)));
        title.addView(month, new LayoutParams(0, dp(44), 1f));
        title.addView(next, new LayoutParams(dp(48), dp(44)));
        addView(title);

        if (config.showWeek) {
            LinearLayout week = new LinearLayout(getContext());
            for (String d : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
                week.addView(text(d, color(config.colorWeek, Color.GRAY), 12), new LayoutParams(0, dp(30), 1f));
            }
            addView(week);
        }

        Calendar today = Calendar.getInstance();
        Calendar sel = Calendar.getInstance();
        if (selected != null) sel.setTime(selected);
        Calendar c = (Calendar) shown.clone();
        int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int rows = (lead + c.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        c.add(Calendar.DAY_OF_MONTH, -lead);
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int col = 0; col < 7; col++) {
                final Date date = c.getTime();
                boolean inMonth = c.get(Calendar.MONTH) == shown.get(Calendar.MONTH);
                boolean isToday = sameDay(c, today);
                boolean isSelected = selected != null && sameDay(c, sel);
                TextView day = text(String.valueOf(c.get(Calendar.DAY_OF_MONTH)),
                        color(inMonth ? config.colorSolar : config.colorOtherMonth, Color.BLACK), 14);
                if (isSelected || isToday) {
                    GradientDrawable bg = new GradientDrawable();
                    bg.setShape(GradientDrawable.OVAL);
                    if (isSelected) {
                        bg.setColor(color(config.colorSelected, Color.CYAN));
                        day.setTextColor(Color.WHITE);
                    } else {
                        bg.setColor(color(config.colorTodayBg, Color.CYAN));
                        day.setTextColor(color(config.colorTodayText, Color.WHITE));
                    }
                    day.setBackground(bg);
                }
                day.setOnClickListener(v -> {
                    selected = date;
                    render();
                    if (listener != null) listener.onClick(date);
                });
                day.setOnLongClickListener(v -> {
                    if (listener != null) listener.onLongClick(date);
                    return true;
                });
                LayoutParams lp = new LayoutParams(0, dp(40), 1f);
                lp.setMargins(dp(2), dp(2), dp(2), dp(2));
                row.addView(day, lp);
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            addView(row);
        }
    }

    private void move(int months) {
        shown.add(Calendar.MONTH, months);
        render();
    }

    private TextView text(String s, int color, int sp) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(sp);
        t.setGravity(Gravity.CENTER);
        return t;
    }
}
