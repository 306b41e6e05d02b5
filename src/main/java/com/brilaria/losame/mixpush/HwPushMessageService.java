/*
 * Extends the NetEase NIM HWPushMessageService to log Huawei push callbacks through NimLog and,
 * for token and message events, also through xLog. Each override only logs; none forwards data or
 * changes state. onBind returns null, so clients binding to this service get no interface.
 */
package com.brilaria.losame.mixpush;

import android.content.Intent;
import android.os.IBinder;

import com.huawei.hms.push.RemoteMessage;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.NimLog;
import com.netease.nimlib.sdk.mixpush.HWPushMessageService;
import com.brilaria.losame.utils.xLog;

public class HwPushMessageService extends HWPushMessageService {

    private static final String TAG = "HwPushMessageService";

    public HwPushMessageService() {
    }
    /**
     * @param token push token
     */
    @Override
    public void onNewToken(String token) {
        // The token is logged in full at both info and error level; nothing here stores or uploads
        // it.
        NimLog.i(TAG, " onNewToken, token=" + token);
        xLog.e("HwPushMessageService--onNewToken-"+token);
    }
    @Override
    public void onMessageSent(String s) {
        NimLog.i(TAG, " onMessageSent");
    }
    @Override
    public void onDeletedMessages() {
        NimLog.i(TAG, " onDeletedMessages");
    }
    @Override
    public void onSendError(String s, Exception e) {
        NimLog.e(TAG, " onSendError, " + s , e);
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        NimLog.i(TAG, " onMessageReceived");
        // Logs only the token carried by the message, not its payload.
        xLog.e("HwPushMessageService--onMessageReceived-"+remoteMessage.getToken());
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Reads the same JPush extra key as HWNotifyReceiver before returning a null binder.
        xLog.d("mix----onReceive---->>>>"+intent.getStringExtra("cn.jpush.android.EXTRA"));
        return null;
    }
}
