/*
 * Looks up the system vibrator and plays the pattern. With repeat it loops from index 1 of the
 * pattern until cancelled; otherwise -1 plays it once.
 */
package com.brilaria.losame.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * Vibrates the device with a pattern, once or repeating.
 */
public class TipHelper {
    public static void Vibrate(Activity activity, long[] pattern, boolean isRepeat) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(pattern, isRepeat ? 1 : -1);
        }
    }
}
