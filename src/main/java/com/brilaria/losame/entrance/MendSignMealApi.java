/*
 * Sends the signed-in user's token to a remote endpoint and hands the reply to one listener, as
 * raw JSON text on success or as the error code and message on failure. Callers take the shared
 * instance from init, set a listener with setReqListener, then call getMendSignMeal. The callbacks
 * read the listener field only when the reply arrives, so whichever listener was set last on the
 * shared instance receives it.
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

public class MendSignMealApi {
    private static volatile MendSignMealApi mInstance;
    private Context context;
    private String date;
    private int type;
    private com.brilaria.losame.listener.ReqClickListener ReqClickListener;


    /**
     * Only the first call builds the instance, and every call gives it the caller's context.
     * The volatile field and the second null check keep two threads from each building one.
     */
    public static MendSignMealApi init(Context context) {
        if (null == mInstance) {
            synchronized (MendSignMealApi.class) {
                if (null == mInstance) {
                    mInstance = new MendSignMealApi(context);
                }
            }
        }
        mInstance.context = context;
        return mInstance;
    }

    /**
     * Calling this directly makes an instance separate from the one init keeps, so its listener
     * and context are not shared with init's callers.
     */
    public MendSignMealApi(Context context) {
        this.context = context;
    }

    public void setReqListener(ReqClickListener mListener) {
        this.ReqClickListener = mListener;
    }

    /**
     * Returns this as soon as the request is handed to ApiService, before any reply; results come
     * only through the listener.
     */
    public MendSignMealApi getMendSignMeal() {
        Map<String, String> params = new HashMap<>();
        params.put("token", App.getUserToken());
        // The context held here must be an Activity, or this cast throws
        // ClassCastException.
        ApiService.POST_SERVICE((Activity) context, "https://server.example/api/recharge/signcardmeal", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int resCode, JSONObject response, String url) {
                xLog.e("getMendSignMeal--" + response.toString());
                // With no listener set, the reply is only logged and then dropped.
                if (ReqClickListener != null) {
                    ReqClickListener.reqSuccess(resCode, response.toString());
                }
            }

            @Override
            public void requestFailure(int errCode, String errMsg) {
                xLog.e("getMendSign--" + errCode + "--msg-" + errMsg);
                if (ReqClickListener != null) {
                    ReqClickListener.reqFailure(errCode, errMsg);
                }
            }

            @Override
            public void Finish() {

            }
        });
        return this;
    }

}
