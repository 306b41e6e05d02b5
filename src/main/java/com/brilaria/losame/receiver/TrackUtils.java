/*
 * Keeps one static trace client and the current Trace. initTraceGuard creates the client once,
 * then starts a trace for the saved user_entity unless that entity is already being traced. The
 * shared LISTENER starts gathering once startTrace reports status 0. initTraceDestroy stops
 * gathering and tracing and clears sTrace.
 */
package com.brilaria.losame.receiver;

import android.text.TextUtils;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.brilaria.losame.App;
import com.brilaria.losame.utils.LogUtils;
import com.brilaria.losame.utils.SpfUtils;

/**
 * 鹰眼轨迹：以当前用户的 entity 开启服务并采集位置，退出登录时停止。
 */
public class TrackUtils {
    // 服务id（替换为自己的鹰眼服务id）
    private static final long SERVICE_ID = 0L;
    private static LBSTraceClient sTraceClient;
    private static Trace sTrace;

    /** 开启轨迹服务和采集；entity 变了（换了账号）就换一个 Trace。 */
    public static void initTraceGuard() {
        String entityName = SpfUtils.getString("user_entity");
        // Without a saved entity, no client is created and nothing starts.
        if (TextUtils.isEmpty(entityName)) {
            return;
        }
        if (sTraceClient == null) {
            sTraceClient = new LBSTraceClient(App.getContext().getApplicationContext());
            // 定位周期、打包周期
            sTraceClient.setInterval(30, 30);
        }
        // If the entity matches the running Trace there is nothing to do, so repeated service
        // starts do not restart tracing.
        if (sTrace != null && entityName.equals(sTrace.getEntityName())) {
            return;
        }
        sTrace = new Trace(SERVICE_ID, entityName, true);
        sTraceClient.startTrace(sTrace, LISTENER);
    }

    /** 停止采集和服务 */
    public static void initTraceDestroy() {
        if (sTraceClient != null && sTrace != null) {
            sTraceClient.stopGather(LISTENER);
            sTraceClient.stopTrace(sTrace, LISTENER);
        }
        // sTrace is cleared even when no client exists, so the next initTraceGuard with a saved
        // entity builds a new Trace.
        sTrace = null;
    }

    private static final OnTraceListener LISTENER = new OnTraceListener() {
        @Override
        public void onBindServiceCallback(int i, String s) {
        }

        @Override
        public void onStartTraceCallback(int status, String message) {
            LogUtils.e("鹰眼=" + status + message);
            // 服务开启后开始采集
            if (status == 0 && sTraceClient != null) {
                // this is LISTENER itself, so gather callbacks go to the same object; any other
                // status is only logged.
                sTraceClient.startGather(this);
            }
        }

        @Override
        public void onStopTraceCallback(int i, String s) {
        }

        @Override
        public void onStartGatherCallback(int i, String s) {
        }

        @Override
        public void onStopGatherCallback(int i, String s) {
        }

        @Override
        public void onPushCallback(byte b, PushMessage pushMessage) {
        }

        @Override
        public void onInitBOSCallback(int i, String s) {
        }
    };
}
