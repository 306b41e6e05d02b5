/*
 * Builds a diary edit from values gathered through the setParam methods, POSTs it, and reports the
 * result to the registered listener. Optional fields that are empty are left out of the request. A
 * caller sets say_id and status, then optionally text, picture and location, and finally calls
 * getDiaryEdit.
 */
package com.brilaria.losame.entrance;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brilaria.losame.App;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.listener.ReqClickListener;
import com.brilaria.losame.utils.xLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Singleton wrapper for the diary edit POST request. Fields live on the shared instance, so any
 * field not set again keeps the value from the previous call, except content and pic, which are
 * cleared after each request.
 */
public class DiaryEditApi {
    /** 单例实例 */
    private static volatile DiaryEditApi mInstance;
    /** 上下文 */
    private Context context;
    /**
     * say_id always goes into the map, even when null. The other fields are filtered by emptiness
     * in getDiaryEdit, except district, which follows prov and city.
     */
    private String say_id, content, pic, prov, city, district, addr;
    /**
     * Defaults to 0 and is sent as text on every request.
     */
    private int status;
    /** 监听类 */
    private ReqClickListener mReqClickListener;

    /**
     * The latest context passed is kept. It must be an Activity, because it is cast to one when
     * sending.
     */
    public static DiaryEditApi init(Context context) {
        if (mInstance == null) {
            synchronized (DiaryEditApi.class) {
                if (mInstance == null) {
                    mInstance = new DiaryEditApi(context);
                }
            }
        }
        mInstance.context = context;
        return mInstance;
    }

    public DiaryEditApi(Context context) {
        this.context = context;
    }

    public DiaryEditApi setParam(String say_id, int status) {
        this.say_id = say_id;
        this.status = status;
        return this;
    }

    public DiaryEditApi setParam1(String content, String pic) {
        this.content = content;
        this.pic = pic;
        return this;
    }

    /**
     * Leaves addr unchanged, so an address from an earlier call is still sent.
     */
    public DiaryEditApi setParam2(String prov, String city, String district) {
        this.prov = prov;
        this.city = city;
        this.district = district;
        return this;
    }

    public DiaryEditApi setParam2(String prov, String city, String district, String addr) {
        this.prov = prov;
        this.city = city;
        this.district = district;
        this.addr = addr;
        return this;
    }

    public void setReqListener(ReqClickListener listener) {
        this.mReqClickListener = listener;
    }

    public DiaryEditApi getDiaryEdit() {
        Map<String, String> map = new HashMap<>();
        map.put("token", App.getUserToken());
        map.put("say_id", say_id);
        if (!TextUtils.isEmpty(content))
            map.put("content", content);
        // Status is always included, unlike the optional fields around it.
        map.put("status", "" + status);
        if (!TextUtils.isEmpty(pic))
            map.put("pic", pic);
        // Location goes in only when both prov and city are non-empty; district is then added even
        // if it is empty or null. Example: prov set and city empty sends no location at all.
        if (!TextUtils.isEmpty(prov) && !TextUtils.isEmpty(city)) {
            map.put("prov", prov);
            map.put("city", city);
            map.put("district", district);
        }
        // addr is checked on its own, so it can be sent without prov and city.
        if (!TextUtils.isEmpty(addr))
            map.put("addr", addr);
        // Cleared after the map already holds their values but before the request goes out. The
        // next edit must set them again to send text or a picture.
        content = null;
        pic = null;
        ApiService.POST_SERVICE((Activity) context, "https://api.service.example/api/v1/say/editsay", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String msg) {
                xLog.e("getMendSign--" + object.toString());
                if (mReqClickListener != null) {
                    mReqClickListener.reqSuccess(code, object.toString());
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                xLog.e("getMendSign--" + code + "--msg-" + msg);
                if (mReqClickListener != null) {
                    mReqClickListener.reqFailure(code, msg);
                }
            }

            @Override
            public void Finish() {

            }
        });
        return this;
    }
}
