/*
 * Wraps a CustomImBean as the attachment body: packData turns the whole bean into JSON with
 * fastjson, and the display getters give a fixed title plus the bean's msg, URL-decoded.
 */
package com.brilaria.losame.session;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brilaria.losame.bean.CustomImBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 心愿单卡片（type 102）：标题、内容和心愿的背景图都在 customImBean 里
 */
public class WishListAttachment extends CustomAttachment {

    private CustomImBean customImBean;

    public WishListAttachment(CustomImBean customImBean) {
        super(CustomAttachmentType.WishList);
        this.customImBean = customImBean;
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        // With no bean packData returns null, not an empty object.
        if (customImBean == null) {
            return null;
        }
        return (JSONObject) JSONObject.toJSON(customImBean);
    }

    public String getTitle() {
        return "心愿单";
    }

    public String getContent() {
        // msg is percent-decoded as UTF-8, so "a%20b" and "a+b" both read "a b"; a null bean, an
        // empty msg or the encoding exception all fall through to "".
        try {
            if (customImBean != null && !TextUtils.isEmpty(customImBean.msg)) {
                return URLDecoder.decode(customImBean.msg, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public CustomImBean getCustomImBean() {
        return customImBean;
    }
}
