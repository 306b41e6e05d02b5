/*
 * POSTs to the resign endpoint with the token, a type and an optional date, and reports the
 * outcome to the registered listener. Both success and failure are logged. The caller sets type
 * and date through setParam and then calls getMendSign. Both values stay on the shared instance
 * and are sent again by later calls unless replaced.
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

public class MendSignAPi {
    /** 单例实例 */
    private static volatile MendSignAPi mInstance;
    /** 上下文 */
    private Context context;
    /**
     * Defaults to 0 and is always sent as text.
     */
    private int type;
    /**
     * Optional; left out of the request when null or empty.
     */
    private String date;
    /** 监听类 */
    private ReqClickListener mReqClickListener;

    /**
     * The context passed on each call replaces the previous one. It must be an Activity,
     * because it is cast to one when sending.
     */
    public static MendSignAPi init(Context context) {
        if (mInstance == null) {
            synchronized (MendSignAPi.class) {
                if (mInstance == null) {
                    mInstance = new MendSignAPi(context);
                }
            }
        }
        mInstance.context = context;
        return mInstance;
    }

    public MendSignAPi(Context context) {
        this.context = context;
    }

    public MendSignAPi setParam(int type, String date) {
        this.type = type;
        this.date = date;
        return this;
    }

    public void setReqListener(ReqClickListener listener) {
        this.mReqClickListener = listener;
    }

    public MendSignAPi getMendSign() {
        Map<String, String> map = new HashMap<>();
        map.put("token", App.getUserToken());
        map.put("type", "" + type);
        // Example: setParam(1, "") sends only token and type=1. setParam(1, d) with a non-empty d
        // also sends date=d.
        if (!TextUtils.isEmpty(date))
            map.put("date", date);
        ApiService.POST_SERVICE((Activity) context, "https://api.service.example/api/v1/say/resign", map, new OnRequestDataListener() {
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
        // Returns this for chaining. The reply comes only through the listener; with no listener
        // set, it is only logged.
        return this;
    }
}
