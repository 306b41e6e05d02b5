// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): makes outgoing messages from the logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.local.LocalMessage;
import com.netease.nimlib.local.LocalNim;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {
    private static IMMessage outgoing(String sessionId, SessionTypeEnum type, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
        return new LocalMessage(sessionId, type, LocalNim.get().getAccount(), MsgDirectionEnum.Out, msgType, content, attachment);
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return outgoing(sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return outgoing(sessionId, sessionType, MsgTypeEnum.custom, null, attachment);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        return outgoing(sessionId, sessionType, MsgTypeEnum.custom, content, attachment);
    }

    /**
     * Keeps only the file's absolute path and display name, while the SDK's image message also
     * records the picture's size and dimensions.
     */
    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        return outgoing(sessionId, sessionType, MsgTypeEnum.image, null, new ImageAttachment(file.getAbsolutePath(), displayName));
    }

    public static IMMessage createLocationMessage(String sessionId, SessionTypeEnum sessionType, double latitude, double longitude, String address) {
        return outgoing(sessionId, sessionType, MsgTypeEnum.location, address, new LocationAttachment(latitude, longitude, address));
    }
}
