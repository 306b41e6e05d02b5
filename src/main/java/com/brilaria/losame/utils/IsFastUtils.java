package com.brilaria.losame.utils;

import android.os.SystemClock;

public class IsFastUtils {
    private static final long MIN_DELAY = 500;
    private static long lastClick = -MIN_DELAY;

    /** True when the last accepted click is at least half a second ago, so this one may go on. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < MIN_DELAY) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
