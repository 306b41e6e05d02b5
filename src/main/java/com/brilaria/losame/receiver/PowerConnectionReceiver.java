/*
 * Turns each battery broadcast into a percentage and posts it, with the saved token, to the
 * DEVICEPOWER endpoint. A value equal to the last one posted is skipped.
 */
package com.brilaria.losame.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.text.TextUtils;

import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.common.Urls;
import com.brilaria.losame.utils.SpfUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 电量变化时把本机电量上报给服务器（另一半在守护页看到的电量）。
 */
public class PowerConnectionReceiver extends BroadcastReceiver {
    /**
     * -1 means nothing has been posted yet; the value lasts only as long as this receiver
     * instance.
     */
    private int lastPower = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        String token = SpfUtils.getString("token");
        // Missing extras or no saved token mean nothing is sent.
        if (level < 0 || scale <= 0 || TextUtils.isEmpty(token)) {
            return;
        }
        // The level is scaled to 0-100; for example, level 45 with scale 50 gives 90.
        int power = level * 100 / scale;
        if (power == lastPower) {
            return;
        }
        lastPower = power;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("device_power", String.valueOf(power));
        ApiService.POST_SERVICE(null, Urls.DEVICEPOWER, map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
            }

            @Override
            public void requestFailure(int code, String msg) {
                // A failed upload resets the stored value, so the same percentage is sent again on
                // the next broadcast.
                lastPower = -1;
            }

            @Override
            public void Finish() {
            }
        });
    }
}
