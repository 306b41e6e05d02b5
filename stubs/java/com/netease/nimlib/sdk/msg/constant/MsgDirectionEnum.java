// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): whether a message was sent (Out) or received (In).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
