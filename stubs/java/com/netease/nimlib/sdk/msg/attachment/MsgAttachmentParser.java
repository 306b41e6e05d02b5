// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): turns the JSON of a received custom message into its attachment.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
