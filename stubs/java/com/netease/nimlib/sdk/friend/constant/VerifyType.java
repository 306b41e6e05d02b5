// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): how a friend is added.
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD, VERIFY_REQUEST
}
