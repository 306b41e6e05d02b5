/*
 * Runs as a started foreground service: each start shows a low-importance notification and then
 * asks TrackUtils to begin tracing for the saved user. onBind returns null, so the service can
 * only be started, not bound.
 */
package com.brilaria.losame.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.brilaria.losame.R;

/**
 * 前台服务：保持鹰眼轨迹在后台采集。
 */
public class BaiDuTraceService extends Service {
    private static final String CHANNEL_ID = "trace";
    private static final int NOTIFICATION_ID = 1001;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Notification channels exist from API 26 on, and creating one with an existing id does
        // not add a second.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "守护", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.share_logo)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在守护Ta的位置")
                .build();
        startForeground(NOTIFICATION_ID, notification);
        // Repeated starts call this again, but it returns early while the same entity is already
        // being traced.
        TrackUtils.initTraceGuard();
        // START_STICKY asks the system to recreate the service after killing it.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
