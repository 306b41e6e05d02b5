/*
 * Keeps one preferences file per account, holding a notification on/off flag and the status bar
 * config as JSON. NimSDKOptionConfig reads the config through getStatusConfig and falls back to
 * DemoCache's default when it gets null.
 */
package com.brilaria.losame.nimconfig.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.brilaria.losame.nim.DemoCache;
import com.brilaria.losame.utils.GsonUtils;

/**
 * 按登录用户保存的提醒设置：消息提醒开关和状态栏提醒配置
 */
public class UserPreferences {
    private final static String KEY_NOTIFICATION_TOGGLE = "KEY_NOTIFICATION_TOGGLE";
    private final static String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";

    public static boolean getNotificationToggle() {
        // Notifications count as on until a value is saved.
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static void setNotificationToggle(boolean on) {
        getSharedPreferences().edit().putBoolean(KEY_NOTIFICATION_TOGGLE, on).apply();
    }

    public static StatusBarNotificationConfig getStatusConfig() {
        String json = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        if (TextUtils.isEmpty(json)) {
            // When nothing was saved this returns null, leaving the caller to choose a default.
            return null;
        }
        StatusBarNotificationConfig config = GsonUtils.jsonToBean(json, StatusBarNotificationConfig.class);
        if (config != null) {
            // 点击通知栏的入口不保存，沿用默认配置
            config.notificationEntrance = DemoCache.getNotificationConfig().notificationEntrance;
        }
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        getSharedPreferences().edit().putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, GsonUtils.beanToJson(config)).apply();
    }

    static SharedPreferences getSharedPreferences() {
        // The file name includes the current account, for example Demo.u100 for account u100, so
        // switching accounts switches settings; both the context and the account must be set
        // first.
        return DemoCache.getContext().getSharedPreferences("Demo." + DemoCache.getAccount(), Context.MODE_PRIVATE);
    }
}
