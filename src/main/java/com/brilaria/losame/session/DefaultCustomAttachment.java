/*
 * Fallback attachment that carries the parsed CustomImBean: its msg is URL-decoded into content on
 * receipt and parsed as a JSON object on send.
 */
package com.brilaria.losame.session;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brilaria.losame.bean.CustomImBean;
import com.brilaria.losame.utils.xLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DefaultCustomAttachment extends CustomAttachment {

    /**
     * Shadows the inherited type; getType and toJson read the base field that super sets.
     */
    private int type = 0;
    JSONObject data = null;
    private CustomImBean customImBean;

    private String content;

    /**
     * Without a bean, type is 0 and packData returns null, so toJson yields only the type key.
     */
    public DefaultCustomAttachment() {
        super(0);
    }

    public DefaultCustomAttachment(CustomImBean customImBean) {
        super(customImBean.type);
        type = customImBean.type;
        this.customImBean = customImBean;
    }


    @Override
    protected void parseData(JSONObject data) {
        try {
            if (customImBean != null) {
                if (!TextUtils.isEmpty(customImBean.msg)) {
                    content = URLDecoder.decode(customImBean.msg, "UTF-8");
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        xLog.e("parseData-----" + content);
    }

    @Override
    protected JSONObject packData() {
        // If msg is not a JSON object, the exception is caught and the field keeps its earlier
        // value, which is null at first.
        try {
            if (customImBean != null) {
                if (!TextUtils.isEmpty(customImBean.msg)) {
                    data = JSONObject.parseObject(customImBean.msg);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        xLog.e("DefaultCustomAttachment-----" + data);
        return data;
    }



    public String getContent() {

        try {
            if (customImBean != null) {
                if (!TextUtils.isEmpty(customImBean.msg)) {
                    content = URLDecoder.decode(customImBean.msg, "UTF-8");
                }

            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return content;
    }
}
