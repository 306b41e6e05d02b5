// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): Huawei push service of NIM; without HMS it binds to nothing.
package com.netease.nimlib.mixpush.hw;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HWPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
