/*
 * Requests one page of the dellist endpoint with the token, the page number and the current time
 * as page_time. The reply is logged and handed to the registered listener. A caller sets the page
 * through setParam and then calls getDiaryRecycleList. The page stays on the shared instance, so a
 * later call without setParam repeats the last page.
 */
package com.brilaria.losame.entrance;

import android.app.Activity;
import android.content.Context;

import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.brilaria.losame.App;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.listener.ReqClickListener;
import com.brilaria.losame.utils.xLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DiaryRecycleListApi {
    /** 单例实例 */
    private static volatile DiaryRecycleListApi mInstance;
    /** 上下文 */
    private Context context;
    /**
     * Starts at 0 and is sent as given, with no range check.
     */
    private int page = 0;
    private String page_time;
    /** 监听类 */
    private ReqClickListener mReqClickListener;

    public DiaryRecycleListApi(Context context) {
        this.context = context;
    }

    /**
     * The context passed most recently is kept. It must be an Activity,
     * because it is cast to one.
     */
    public static DiaryRecycleListApi init(Context context) {
        if (mInstance == null) {
            synchronized (DiaryRecycleListApi.class) {
                if (mInstance == null) {
                    mInstance = new DiaryRecycleListApi(context);
                }
            }
        }
        mInstance.context = context;
        return mInstance;
    }

    /**
     * Only the page comes from the caller; page_time is taken from the clock when the request is
     * built.
     */
    public DiaryRecycleListApi setParam(int page) {
        this.page = page;
        this.page_time = page_time;
        return this;
    }

    public void setReqListener(ReqClickListener listener) {
        this.mReqClickListener = listener;
    }

    public DiaryRecycleListApi getDiaryRecycleList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", App.getUserToken());
        map.put("page", "" + page);
        // A fresh time on every request, so two calls for the same page send different page_time
        // values.
        map.put("page_time", TimeUtil.getCurrentTime());

        ApiService.GET_SERVICE((Activity) context, "https://api.service.example/api/v1/say/dellist", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String msg) {
                xLog.e("getDiaryRecycleList--" + object.toString());
                if (mReqClickListener != null) {
                    mReqClickListener.reqSuccess(code, object.toString());
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                xLog.e("getDiaryRecycleList--" + code + "--msg-" + msg);
                if (mReqClickListener != null) {
                    mReqClickListener.reqFailure(code, msg);
                }
            }

            @Override
            public void Finish() {

            }
        });
        // Returns at once; the page arrives later through the listener.
        return this;
    }
}
