/*
 * Sends a batch of diary ids to the realDel endpoint: the ids and token go into a JSON body, and
 * the token is also passed in the parameter map. The outcome is logged and handed to the
 * registered listener as a code plus JSON string or a code plus message. setParam must supply the
 * id list before getDiaryRecycleDel is called. The list and listener stay on the shared instance
 * between callers.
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

public class DiaryRecycleDelApi {
    /** 单例实例 */
    private static volatile DiaryRecycleDelApi mInstance;
    /** 上下文 */
    private Context context;
    /**
     * Must not be null when the request is built. The loop would throw, and only JSONException is
     * caught around it.
     */
    private List<Integer> sayIdList;
    /** 监听类 */
    private ReqClickListener mReqClickListener;

    public static DiaryRecycleDelApi init(Context context) {
        if (mInstance == null) {
            synchronized (DiaryRecycleDelApi.class) {
                if (mInstance == null) {
                    mInstance = new DiaryRecycleDelApi(context);
                }
            }
        }
        mInstance.context = context;
        return mInstance;
    }

    public DiaryRecycleDelApi(Context context) {
        this.context = context;
    }

    public DiaryRecycleDelApi setParam(List<Integer> sayIdList) {
        this.sayIdList = sayIdList;
        return this;
    }

    public void setReqListener(ReqClickListener listener) {
        this.mReqClickListener = listener;
    }

    public DiaryRecycleDelApi getDiaryRecycleDel() {
        // Body shape for ids 3 and 7: {"token": ..., "say_ids": [3, 7]}. An empty list sends an
        // empty array.
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", App.getUserToken());
            JSONArray sayIdList1 = new JSONArray();
            for (Integer i : sayIdList) {
                sayIdList1.put(i);
            }
            obj.put("say_ids", sayIdList1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // String.valueOf turns the JSONObject into its JSON text for the utf-8 body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(obj));
        Map<String, String> map = new HashMap<>();
        // The token goes out a second time through the map, alongside the copy in the body.
        map.put("token", App.getUserToken());
        ApiService.POST((Activity) context, "https://api.service.example/api/v1/say/realDel", map, body, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String msg) {
                xLog.e("DiaryRecycleDelApi--" + object.toString());
                if (mReqClickListener != null) {
                    mReqClickListener.reqSuccess(code, object.toString());
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                xLog.e("DiaryRecycleDelApi--" + code + "--msg-" + msg);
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
