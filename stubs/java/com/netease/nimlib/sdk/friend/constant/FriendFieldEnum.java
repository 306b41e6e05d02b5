// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): editable fields of a friend.
package com.netease.nimlib.sdk.friend.constant;

public enum FriendFieldEnum {
    ALIAS
}
