// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): options handed to NIMClient.init.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
    public String sdkStorageRootPath;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public boolean preloadAttach = true;
    public int thumbnailSize;
}
