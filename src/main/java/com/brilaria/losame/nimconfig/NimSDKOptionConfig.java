/*
 * Builds the options passed to NIM at startup. The thumbnail size is half the screen width in
 * pixels, for example 540 on a screen 1080 pixels wide.
 */
package com.brilaria.losame.nimconfig;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;
import com.brilaria.losame.nim.DemoCache;
import com.brilaria.losame.nimconfig.preference.UserPreferences;

/**
 * 云信 SDK 的初始化配置
 */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。
        options.statusBarNotificationConfig = loadStatusBarNotificationConfig();
        // 配置保存图片，文件，log等数据的目录
        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim";
        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;
        // 配置附件缩略图的尺寸大小
        options.thumbnailSize = context.getResources().getDisplayMetrics().widthPixels / 2;
        return options;
    }

    /**
     * 配置 APP 保存图片/语音/文件/log等数据的目录
     */
    public static String getAppCacheDir(Context context) {
        // The external cache is null when shared storage is unavailable, so the internal cache is
        // the fallback.
        if (context.getExternalCacheDir() != null) {
            return context.getExternalCacheDir().getAbsolutePath();
        }
        return context.getCacheDir().getAbsolutePath();
    }

    private static com.netease.nimlib.sdk.StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        // Per-user settings live in a file named after the account, so they are read only once an
        // account is set. If no account is set, or no settings were saved, the shared default from
        // DemoCache is used.
        com.netease.nimlib.sdk.StatusBarNotificationConfig config = DemoCache.getAccount() == null ? null : UserPreferences.getStatusConfig();
        return config != null ? config : DemoCache.getNotificationConfig();
    }
}
