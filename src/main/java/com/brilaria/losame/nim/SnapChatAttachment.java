/*
 * Holds a picture's local path and upload url, and writes both as JSON through
 * CustomAttachParser.packData tagged with the SnapChat type. The JSON constructor reads the same
 * two keys back.
 */
package com.brilaria.losame.nim;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.brilaria.losame.session.CustomAttachParser;
import com.brilaria.losame.session.CustomAttachmentType;

/**
 * 阅后即焚消息（type 2）：一张图片，path 是本地文件，url 是上传后的地址
 */
public class SnapChatAttachment implements MsgAttachment {

    private static final String KEY_PATH = "path";
    private static final String KEY_URL = "url";

    private String path;
    private String url;

    public SnapChatAttachment(String path) {
        this.path = path;
    }

    public SnapChatAttachment(JSONObject data) {
        // A null object leaves both fields null, and a missing key also yields null.
        if (data != null) {
            path = data.getString(KEY_PATH);
            url = data.getString(KEY_URL);
        }
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject data = new JSONObject();
        data.put(KEY_PATH, path);
        data.put(KEY_URL, url);
        return CustomAttachParser.packData(CustomAttachmentType.SnapChat, data);
    }
}
