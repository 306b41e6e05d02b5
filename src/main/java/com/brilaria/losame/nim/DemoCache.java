/*
 * Static values shared across the process: setters store values and getters return the last one
 * set, with nothing saved to disk. clear() resets only the account; the context, notification
 * config and launch flag stay as they were.
 */
package com.brilaria.losame.nim;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信的全局缓存：上下文、当前账号、默认的状态栏提醒配置
 */
public class DemoCache {

    /**
     * Stored as the application context so a passed Activity is not kept alive. Preferences and
     * UserPreferences read it, so setContext must run before either of them is used.
     */
    private static Context context;

    private static String account;

    private static StatusBarNotificationConfig notificationConfig;

    private static boolean mainTaskLaunching;

    public static void clear() {
        account = null;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        // Creates a default config on first use, so this getter never returns null.
        if (notificationConfig == null) {
            notificationConfig = new StatusBarNotificationConfig();
        }
        return notificationConfig;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        DemoCache.notificationConfig = notificationConfig;
    }

    public static boolean isMainTaskLaunching() {
        return mainTaskLaunching;
    }

    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        DemoCache.mainTaskLaunching = mainTaskLaunching;
    }
}
