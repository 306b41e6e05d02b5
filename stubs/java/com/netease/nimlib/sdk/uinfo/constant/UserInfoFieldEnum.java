// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): profile fields of an IM user.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name, AVATAR
}
