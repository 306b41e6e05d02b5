/*
 * BroadcastReceiver whose onReceive is final and empty, so every broadcast it gets is ignored; the
 * registration-id and notification-click methods are plain methods with empty bodies.
 */
package com.brilaria.losame.mixpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public class PushReceiver extends BroadcastReceiver {
    /**
     * @param context context
     * @param regId   regid
     */
    public void onReceiveRegId(Context context, String regId) {

    }

    /**
     * 当在通知栏的消息点击的回调
     *
     * @param context         context
     * @param upsNotification upsNotification
     */
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotification) {

    }

    @Override
    public final void onReceive(Context context, Intent intent) {

    }
}
