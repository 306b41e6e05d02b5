// Stand-in for MNCalendar (com.github.maning0303:MNCalendar, JitPack): called with the day tapped or long-pressed.
package com.maning.calendarlibrary.listeners;

import java.util.Date;

public interface OnCalendarItemClickListener {
    void onClick(Date date);

    void onLongClick(Date date);
}
