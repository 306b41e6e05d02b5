package com.brilaria.losame;

import android.app.Application;
import android.content.Context;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.brilaria.losame.utils.AppStateTracker;
import com.brilaria.losame.utils.MD5;
import com.brilaria.losame.utils.SpfUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.model.HttpHeaders;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import java.util.Map;
import java.util.TreeMap;

/**
 * The application: holds the app context for the static helpers, the session token and the
 * upload manager, and raises the app lock whenever the app comes to the foreground.
 */
public class App extends Application {
    private static App instance;
    private static UploadManager uploadManager;
    private static RefWatcher refWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        refWatcher = LeakCanary.install(this);
        // Each time the app comes to the foreground, every BaseActivity hears "10000" = 0 and
        // raises the app lock when it is set.
        AppStateTracker.track(this, new AppStateTracker.AppStateChangeListener() {
            @Override
            public void appTurnIntoForeground() {
                LiveEventBus.get().with("10000", Integer.class).post(0);
            }

            @Override
            public void appTurnIntoBackGround() {
            }
        });
    }

    /** LeakCanary's watcher for objects that should be collected once gone. */
    public static RefWatcher getRefWatcher() {
        return refWatcher;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /** The Qiniu upload manager every upload goes through. */
    public static UploadManager getUploadManager() {
        if (uploadManager == null) {
            uploadManager = new UploadManager(new Configuration.Builder().zone(FixedZone.zone0).build());
        }
        return uploadManager;
    }

    /** The session token saved at login ("" when nobody is logged in). */
    public static String getUserToken() {
        return SpfUtils.getString("token");
    }

    /**
     * The X-sign request signature: the MD5 of the other headers as key=value pairs in key order,
     * joined by '&'.
     */
    public static String getSign(HttpHeaders headers) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> header : new TreeMap<>(headers.headersMap).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(header.getKey()).append('=').append(header.getValue());
        }
        return MD5.md5(text.toString());
    }

    /** The panorama engine, made by the first panorama screen. */
    public BMapManager mBMapManager;

    /** Whether the track receiver is registered: once per process. */
    public boolean isRegisterReceiver;

    /** Hears the panorama engine's key check. */
    public static class MyGeneralListener implements MKGeneralListener {
        @Override
        public void onGetPermissionState(int iError) {
        }
    }
}
