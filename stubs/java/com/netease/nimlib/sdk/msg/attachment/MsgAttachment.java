// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): payload of a non-text message.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
