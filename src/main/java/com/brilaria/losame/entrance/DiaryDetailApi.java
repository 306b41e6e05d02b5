/*
 * Fetches one diary's details by say_id with a GET and passes the reply to the registered
 * listener: a code plus JSON string on success, a code plus message on failure. Both outcomes are
 * logged. Callers set the id with setParam and then call getDiaryDetail. Because the instance is
 * shared, the id and listener stay from the last caller until replaced.
 */
package com.brilaria.losame.entrance;

import android.app.Activity;
import android.content.Context;

import com.brilaria.losame.App;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.listener.ReqClickListener;
import com.brilaria.losame.utils.xLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DiaryDetailApi {
    /** 单例实例 */
    private static volatile DiaryDetailApi mInstance;
    /** 上下文 */
    private Context context;
    /**
     * Sent as text. If it was never set, the string concatenation sends "null".
     */
    private String say_id;
    /** 监听类 */
    private ReqClickListener mReqClickListener;

    /**
     * The instance is shared and keeps the context from the latest call. It must be an Activity,
     * because it is cast to one when sending.
     */
    public static DiaryDetailApi init(Context context) {
        if (mInstance == null) {
            synchronized (DiaryDetailApi.class) {
                if (mInstance == null) {
                    mInstance = new DiaryDetailApi(context);
                }
            }
        }
        mInstance.context = context;
        return mInstance;
    }

    public DiaryDetailApi(Context context) {
        this.context = context;
    }

    /**
     * Returns this so setParam and getDiaryDetail can be chained.
     */
    public DiaryDetailApi setParam(String say_id) {
        this.say_id = say_id;
        return this;
    }

    public void setReqListener(ReqClickListener listener) {
        this.mReqClickListener = listener;
    }

    public DiaryDetailApi getDiaryDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("token", App.getUserToken());
        map.put("say_id", "" + say_id);
        ApiService.GET_SERVICE((Activity) context, "https://api.service.example/api/v1/say/detail", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String msg) {
                // Logged before the listener is checked, so the reply is recorded even when no
                // listener is set.
                xLog.e("getDiaryDetail--" + object.toString());
                if (mReqClickListener != null) {
                    mReqClickListener.reqSuccess(code, object.toString());
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                xLog.e("getDiaryDetail--" + code + "--msg-" + msg);
                if (mReqClickListener != null) {
                    mReqClickListener.reqFailure(code, msg);
                }
            }

            @Override
            public void Finish() {

            }
        });
        // The return value only serves chaining; the detail itself arrives through the listener.
        return this;
    }
}
