/*
 * Sends a batch of diary ids to the backDel endpoint as a JSON body, with the token both in the
 * body and in the parameter map. The reply is logged and forwarded to the registered listener.
 * Call setParam with the ids first, then getDiaryRecycleRegain. The list and listener stay on the
 * shared instance between callers.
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
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiaryRecycleRegainApi {
    /** 单例实例 */
    private static volatile DiaryRecycleRegainApi mInstance;
    /** 上下文 */
    private Context context;
    /**
     * Read in full each time the request is built. It must be non-null, since only JSONException
     * is caught around the loop.
     */
    private List<Integer> sayIdList;
    /** 监听类 */
    private ReqClickListener mReqClickListener;

    public static DiaryRecycleRegainApi init(Context context) {
        if (mInstance == null) {
            synchronized (DiaryRecycleRegainApi.class) {
                if (mInstance == null) {
                    mInstance = new DiaryRecycleRegainApi(context);
                }
            }
        }
        mInstance.context = context;
        return mInstance;
    }

    public DiaryRecycleRegainApi(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself, so changes the caller makes to it before the request is
     * built are sent too.
     */
    public DiaryRecycleRegainApi setParam(List<Integer> sayIdList) {
        this.sayIdList = sayIdList;
        return this;
    }

    public void setReqListener(ReqClickListener listener) {
        this.mReqClickListener = listener;
    }

    public DiaryRecycleRegainApi getDiaryRecycleRegain() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", App.getUserToken());
            JSONArray sayIdList1 = new JSONArray();
            // Each Integer becomes one array element, in list order. For ids 5 and 9 the body is
            // {"token": ..., "say_ids": [5, 9]}.
            for (Integer i : sayIdList) {
                sayIdList1.put(i);
            }
            obj.put("say_ids", sayIdList1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(obj));
        Map<String, String>  map = new HashMap<>();
        map.put("token", App.getUserToken());
        ApiService.POST((Activity) context, "https://api.service.example/api/v1/say/backDel", map, body, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String msg) {
                xLog.e("DiaryRecycleRegain--" + object.toString());

                if (mReqClickListener != null) {
                    mReqClickListener.reqSuccess(code, object.toString());
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                xLog.e("DiaryRecycleRegain--" + code + "--msg-" + msg);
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
