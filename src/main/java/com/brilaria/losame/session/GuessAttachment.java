/*
 * Round-trips one guess through the attachment JSON: parseData reads the "value" integer and
 * packData writes it back under the same key, which getValue then exposes.
 */
package com.brilaria.losame.session;

import com.alibaba.fastjson.JSONObject;

/**
 * 猜拳消息（type 1）：value 1 石头、2 剪刀、3 布
 */
public class GuessAttachment extends CustomAttachment {

    private int value;

    public GuessAttachment() {
        super(CustomAttachmentType.Guess);
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson's getIntValue gives 0 for a missing or null key, so a malformed body yields 0
        // rather than one of the listed choices.
        value = data.getIntValue("value");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("value", value);
        return data;
    }

    public int getValue() {
        return value;
    }
}
