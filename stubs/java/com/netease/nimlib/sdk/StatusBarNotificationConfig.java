// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): settings for the status-bar notice of an incoming local message.
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
    public String notificationSound;
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
    public boolean hideContent;
    public boolean titleOnlyShowAppName;
    public int notificationSmallIconId;
    /** Screen opened by tapping the notice (transient so that Gson can store the config). */
    public transient Class<? extends Activity> notificationEntrance;
}
