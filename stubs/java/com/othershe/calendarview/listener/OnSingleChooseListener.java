// Stand-in for othershe CalendarView (com.othershe:calendarview): called with the day tapped in single-choice mode.
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.bean.DateBean;

public interface OnSingleChooseListener {
    void onSingleChoose(View view, DateBean date);
}
