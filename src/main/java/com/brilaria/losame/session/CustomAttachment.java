/*
 * Base for the custom attachments. parse feeds the data object to fromJson, which calls the
 * subclass parseData only when that object is non-null; toJson ignores send and wraps the subclass
 * packData result together with type.
 */
package com.brilaria.losame.session;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.brilaria.losame.utils.xLog;

public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    public void fromJson(JSONObject data) {
        xLog.e("data---222-" + data);
        if (data != null) {
            xLog.e("data----" + data);
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    public int getType() {
        return type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
