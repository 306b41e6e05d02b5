/*
 * Acquires the supplied wake lock when the screen turns off and releases it when the screen turns
 * on or the user unlocks. The isHeld checks prevent a second acquire and the release of a lock
 * that is not held, which throws for counted locks.
 */
package com.brilaria.losame.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * 锁屏时持有唤醒锁，让轨迹在熄屏后继续上传；亮屏后释放。
 */
public class TrackReceiver extends BroadcastReceiver {
    private final PowerManager.WakeLock wakeLock;

    public TrackReceiver(PowerManager.WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            if (wakeLock != null && !wakeLock.isHeld()) {
                // The lock is acquired without a timeout, so it stays held until a screen-on or
                // unlock broadcast arrives.
                wakeLock.acquire();
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }
}
