// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): profile of an IM user.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo {
    String getAccount();

    String getName();

    String getAvatar();
}
