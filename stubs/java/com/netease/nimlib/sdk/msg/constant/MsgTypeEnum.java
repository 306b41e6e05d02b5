// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): kind of message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, image, location, custom
}
