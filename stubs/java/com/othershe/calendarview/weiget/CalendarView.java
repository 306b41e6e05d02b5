// Stand-in for othershe CalendarView (com.othershe:calendarview, the app's variant with clock-in marks): a ViewPager of month grids with single choice.
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CalendarView extends ViewPager {
    private static final int MINE_COLOR = 0xFFFF6969;
    private static final int OB_COLOR = 0xFF05D2D5;

    private int[] startYm = {1900, 1};
    private int[] endYm = {2049, 12};
    private int[] initYm;
    private int[] single;
    /** Days outside [enabledFrom, enabledTo] are greyed out and cannot be chosen. */
    private long enabledFrom = 0;
    private long enabledTo = Long.MAX_VALUE;
    private final Set<Long> mine = new HashSet<>();
    private final Set<Long> ob = new HashSet<>();
    private OnPagerChangeListener onPagerChangeListener;
    private OnSingleChooseListener onSingleChooseListener;
    private boolean pageListenerAdded;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        // XML attributes reach only ViewPager here, while the library's CalendarView also reads
        // its own attributes from them, such as whether to show lunar dates.
        super(context, attrs);
        int[] today = CalendarUtil.getCurrentDate();
        initYm = new int[]{today[0], today[1]};
    }

    public CalendarView setStartEndDate(String start, String end) {
        startYm = CalendarUtil.strToArray(start, 2);
        endYm = CalendarUtil.strToArray(end, 2);
        return this;
    }

    public CalendarView setDisableStartEndDate(String start, String end) {
        int[] s = CalendarUtil.strToArray(start, 3);
        int[] e = CalendarUtil.strToArray(end, 3);
        enabledFrom = CalendarUtil.dayKey(s[0], s[1], s[2]);
        enabledTo = CalendarUtil.dayKey(e[0], e[1], e[2]);
        return this;
    }

    public CalendarView setInitDate(String date) {
        initYm = CalendarUtil.strToArray(date, 2);
        return this;
    }

    public void setSingleDate(String date) {
        single = CalendarUtil.strToArray(date, 3);
        refresh();
    }

    /** Clock-in days ("yyyy-MM-dd") of the user and of the partner, marked with a dot each. */
    public CalendarView setClockLoveDate(List<String> mineDates, List<String> obDates) {
        fill(mine, mineDates);
        fill(ob, obDates);
        return this;
    }

    public void setClockLove(List<String> mineDates, List<String> obDates) {
        setClockLoveDate(mineDates, obDates);
        refresh();
    }

    private static void fill(Set<Long> set, List<String> dates) {
        set.clear();
        if (dates == null) return;
        for (String s : dates) {
            int[] d = CalendarUtil.strToArray(s, 3);
            set.add(CalendarUtil.dayKey(d[0], d[1], d[2]));
        }
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        this.onPagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        this.onSingleChooseListener = listener;
    }

    /** Builds the month pages from the settings made so far and opens the init month. */
    public void init() {
        setAdapter(new MonthAdapter());
        if (!pageListenerAdded) {
            pageListenerAdded = true;
            addOnPageChangeListener(new SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (onPagerChangeListener != null) onPagerChangeListener.onPagerChanged(monthAt(position), position);
                }
            });
        }
        setCurrentItem(positionOf(initYm[0], initYm[1]), false);
    }

    public void lastMonth() {
        if (getAdapter() != null && getCurrentItem() > 0) setCurrentItem(getCurrentItem() - 1, true);
    }

    public void nextMonth() {
        if (getAdapter() != null && getCurrentItem() < getAdapter().getCount() - 1) setCurrentItem(getCurrentItem() + 1, true);
    }

    private void refresh() {
        PagerAdapter a = getAdapter();
        if (a != null) a.notifyDataSetChanged();
    }

    private int monthCount() {
        return Math.max(1, (endYm[0] - startYm[0]) * 12 + endYm[1] - startYm[1] + 1);
    }

    private int positionOf(int y, int m) {
        return Math.max(0, Math.min(monthCount() - 1, (y - startYm[0]) * 12 + m - startYm[1]));
    }

    private int[] monthAt(int position) {
        int index = startYm[0] * 12 + startYm[1] - 1 + position;
        return new int[]{index / 12, index % 12 + 1};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) return;
        int h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            h = Math.max(h, child.getMeasuredHeight());
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private View monthView(int position) {
        int[] ym = monthAt(position);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(ym[0], ym[1] - 1, 1);
        int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int rows = (lead + days + 6) / 7;
        c.add(Calendar.DAY_OF_MONTH, -lead);
        int[] today = CalendarUtil.getCurrentDate();

        LinearLayout month = new LinearLayout(getContext());
        month.setOrientation(LinearLayout.VERTICAL);
        for (int r = 0; r < rows; r++) {
            LinearLayout week = new LinearLayout(getContext());
            for (int col = 0; col < 7; col++) {
                int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
                int type = (y * 12 + m) < (ym[0] * 12 + ym[1]) ? 0 : (y * 12 + m) > (ym[0] * 12 + ym[1]) ? 2 : 1;
                week.addView(cell(new DateBean(new int[]{y, m, d}, type), today),
                        new LinearLayout.LayoutParams(0, dp(48), 1f));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            month.addView(week);
        }
        return month;
    }

    private View cell(final DateBean bean, int[] today) {
        int[] s = bean.getSolar();
        long key = CalendarUtil.dayKey(s[0], s[1], s[2]);
        boolean enabled = key >= enabledFrom && key <= enabledTo;
        boolean selected = single != null && single[0] == s[0] && single[1] == s[1] && single[2] == s[2];

        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        TextView day = new TextView(getContext());
        // Only the solar day number is drawn, while the library's cells by default also show the
        // lunar date or holiday under it.
        day.setText(String.valueOf(s[2]));
        day.setGravity(Gravity.CENTER);
        day.setTextSize(14);
        day.setTextColor(bean.getType() != 1 || !enabled ? 0xFFCCCCCC : 0xFF333333);
        if (s[0] == today[0] && s[1] == today[1] && s[2] == today[2]) day.getPaint().setFakeBoldText(true);
        if (selected && bean.getType() == 1) {
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(MINE_COLOR);
            day.setBackground(bg);
            day.setTextColor(Color.WHITE);
        }
        box.addView(day, new LinearLayout.LayoutParams(dp(30), dp(30)));
        LinearLayout dots = new LinearLayout(getContext());
        dots.setGravity(Gravity.CENTER);
        if (mine.contains(key)) dots.addView(dot(MINE_COLOR));
        if (ob.contains(key)) dots.addView(dot(OB_COLOR));
        box.addView(dots, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(8)));
        if (enabled) {
            box.setOnClickListener(v -> {
                single = bean.getSolar();
                if (bean.getType() != 1) setCurrentItem(positionOf(single[0], single[1]), true);
                refresh();
                if (onSingleChooseListener != null) onSingleChooseListener.onSingleChoose(v, bean);
            });
        }
        return box;
    }

    private View dot(int color) {
        View v = new View(getContext());
        GradientDrawable g = new GradientDrawable();
        g.setShape(GradientDrawable.OVAL);
        g.setColor(color);
        v.setBackground(g);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(5), dp(5));
        lp.leftMargin = lp.rightMargin = dp(1);
        v.setLayoutParams(lp);
        return v;
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return monthCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View v = monthView(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
