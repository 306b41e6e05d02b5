/*
 * Converts attachment JSON of the form {"type": int, "data": object} into attachment objects and
 * back. parse reads the type and builds the matching class, then hands the data object to
 * fromJson. The wish-list, lover and fallback classes also receive the whole JSON mapped to a
 * CustomImBean. packData builds the same shape and is called by CustomAttachment.toJson, so both
 * directions share the two keys.
 */
package com.brilaria.losame.session;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.brilaria.losame.bean.CustomImBean;
import com.brilaria.losame.nim.SnapChatAttachment;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.xLog;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            xLog.e("MsgAttachment---" + json);
            CustomImBean customImBean = GsonUtils.jsonToBean(json, CustomImBean.class);
            // getInteger yields null when "type" is absent; unboxing it then throws, the catch
            // swallows the exception, and parse returns null.
            int type = object.getInteger(KEY_TYPE);
            xLog.e("-------type--" + type);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case CustomAttachmentType.Guess:
                    attachment = new GuessAttachment();
                    break;
                case CustomAttachmentType.SnapChat:
                    // built directly from the data, without fromJson
                    return new SnapChatAttachment(data);
                case CustomAttachmentType.Sticker:
                    attachment = new StickerAttachment();
                    break;

                case CustomAttachmentType.WishList:
                    attachment = new WishListAttachment(customImBean);
                    break;
                case CustomAttachmentType.LoversRail:
                case CustomAttachmentType.LoversMemorial:
                case CustomAttachmentType.LoversAwaken:
                case CustomAttachmentType.AuntAssistant:
                case CustomAttachmentType.LoversClock:
                    attachment = new LoversAwakenAttachment(customImBean);
                    break;
                // RTS and every code without its own case, such as RedPacket or MultiRetweet, fall
                // through to DefaultCustomAttachment.
                case CustomAttachmentType.RTS:
                default:
                    attachment = new DefaultCustomAttachment(customImBean);
                    break;
            }

            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {

        }

        // This is null if anything failed before a class was chosen; if fromJson itself throws,
        // the attachment already built is still returned.
        return attachment;
    }

    /**
     * For type 104 and data {"k":1} this yields {"type":104,"data":{"k":1}}; a null data leaves
     * only the type key.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        xLog.e("packData-----1111--");
        if (data != null) {
            xLog.e("packData-----2222--");
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
