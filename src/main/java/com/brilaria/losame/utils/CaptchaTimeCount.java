package com.brilaria.losame.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the get-code button: disabled with the seconds left, then enabled again.
 */
public class CaptchaTimeCount extends CountDownTimer {
    private final TextView button;
    private final Activity activity;

    public CaptchaTimeCount(long millisInFuture, long countDownInterval, TextView button, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.isFinishing()) {
            return;
        }
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
    }

    /** Stops the count and frees the button. */
    public void reset() {
        cancel();
        onFinish();
    }
}
