/*
 * Broadcast receiver that only logs the string extra stored under the JPush extra key of each
 * received intent and does nothing else with it.
 */
package com.brilaria.losame.mixpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brilaria.losame.utils.xLog;

public class HWNotifyReceiver extends BroadcastReceiver {
    public HWNotifyReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        xLog.d("mix----onReceive---->>>>"+intent.getStringExtra("cn.jpush.android.EXTRA"));
    }
}
