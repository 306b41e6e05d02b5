/*
 * Attachment for the five lover features, built around the CustomImBean that CustomAttachParser
 * maps from the whole message JSON. On receipt, parseData URL-decodes the bean's msg into content.
 * On send, packData wraps a fixed title chosen by the bean's type together with msg parsed as a
 * JSON object. getTitle, getContent and getCustomImBean read the bean again on each call, so they
 * reflect its current msg.
 */
package com.brilaria.losame.session;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brilaria.losame.bean.CustomImBean;
import com.brilaria.losame.utils.xLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Shared attachment for the five lover types. getType and toJson report the bean's own type,
 * which also chooses the title; without a bean they report LoversAwaken.
 */
public class LoversAwakenAttachment extends CustomAttachment {

    public String title;
    public String content;
    /**
     * Rebuilt on each packData call that has a non-empty msg; otherwise the previous object is
     * returned, which is null at first.
     */
    JSONObject data = null;
    private CustomImBean customImBean;

    public LoversAwakenAttachment() {
        super(CustomAttachmentType.LoversAwaken);

    }

    public LoversAwakenAttachment(CustomImBean customImBean) {
        // Unlike DefaultCustomAttachment, this accepts a null bean; parseData then does nothing
        // and packData returns null.
        super(customImBean != null ? customImBean.type : CustomAttachmentType.LoversAwaken);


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
        try {
            if (customImBean != null) {
                if (!TextUtils.isEmpty(customImBean.msg)) {

                    // Created before msg is parsed, so if msg is not valid JSON the catch leaves
                    // an object holding only the title. For type 103 with msg {"d":1}, the result
                    // holds the LoversMemorial title and content {"d":1}.
                    data = new JSONObject();
                    // A bean type outside the five lover codes gets no title key.
                    switch (customImBean.type) {
                        case CustomAttachmentType.LoversRail:
                            data.put("title", "实时位置");
                            break;
                        case CustomAttachmentType.LoversMemorial:
                            data.put("title", "纪念日");
                            break;
                        case CustomAttachmentType.LoversAwaken:
                            data.put("title", "情侣闹钟");
                            break;
                        case CustomAttachmentType.AuntAssistant:
                            data.put("title", "姨妈助手");
                            break;
                        case CustomAttachmentType.LoversClock:
                            data.put("title", "恋爱打卡");
                            break;
                    }

                    data.put("content", JSONObject.parseObject(customImBean.msg));


                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        xLog.e("DefaultCustomAttachment-----" + data);
        return data;
    }

    /**
     * Uses the same type-to-title mapping as packData, so the two switches must change together.
     * It returns an empty string when there is no bean, when msg is empty, or when the type is
     * unknown.
     */
    public String getTitle() {
        String title = "";
        try {
            if (customImBean != null) {
                if (!TextUtils.isEmpty(customImBean.msg)) {

                    switch (customImBean.type) {
                        case CustomAttachmentType.LoversRail:
                            title = "实时位置";
                            break;
                        case CustomAttachmentType.LoversMemorial:
                            title = "纪念日";
                            break;
                        case CustomAttachmentType.LoversAwaken:
                            title = "情侣闹钟";
                            break;
                        case CustomAttachmentType.AuntAssistant:
                            title = "姨妈助手";
                            break;
                        case CustomAttachmentType.LoversClock:
                            title = "恋爱打卡";
                            break;
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;
    }


    /**
     * Returns null both when there is no bean and when its msg is empty.
     */
    public CustomImBean getCustomImBean() {
        try {
            if (customImBean != null) {
                if (!TextUtils.isEmpty(customImBean.msg)) {

                    return customImBean;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Recomputes content on every call; if decoding never ran, it stays null.
     */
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
