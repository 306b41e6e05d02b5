/*
 * Sends a GET to the sevensign endpoint with the user's token and hands the outcome to the
 * registered ReqClickListener: success as a code plus JSON string, failure as a code plus message.
 * init hands out one shared instance, so a listener set by one caller stays in place for later
 * callers until replaced.
 */
package com.brilaria.losame.entrance;

import android.app.Activity;
import android.content.Context;

import com.brilaria.losame.App;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.listener.ReqClickListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ClockStatusApi {
    /** 单例实例 */
    private static volatile ClockStatusApi mInstance;
    /** 上下文 */
    private Context context;
    /** 监听类 */
    private ReqClickListener mReqClickListener;

    /**
     * The context passed most recently is kept and used for sending. It must be an Activity, because
     * it is cast to one when sending.
     */
    public static ClockStatusApi init(Context context) {
        if (mInstance == null) {
            synchronized (ClockStatusApi.class) {
                if (mInstance == null) {
                    mInstance = new ClockStatusApi(context);
                }
            }
        }
        mInstance.context = context;
        return mInstance;
    }

    public ClockStatusApi(Context context) {
        this.context = context;
    }

    public void setReqListener(ReqClickListener listener) {
        // Replaces any earlier listener; with none set, replies are dropped.
        this.mReqClickListener = listener;
    }

    public ClockStatusApi getClockStatus() {
        Map<String, String> map = new HashMap<>();
        // The token is fetched when the request is built, so a change of login applies to the next
        // call.
        map.put("token", App.getUserToken());

        ApiService.GET_SERVICE((Activity) context, "https://api.service.example/api/v1/say/sevensign", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String msg) {
                if (mReqClickListener != null) {
                    mReqClickListener.reqSuccess(code, object.toString());
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                if (mReqClickListener != null) {
                    mReqClickListener.reqFailure(code, msg);
                }
            }

            @Override
            public void Finish() {

            }
        });
        // Returns at once; the reply arrives later through the listener, not through the return
        // value.
        return this;
    }
}
