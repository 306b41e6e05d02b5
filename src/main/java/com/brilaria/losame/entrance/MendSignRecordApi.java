/*
 * Sends the signed-in user's token to a remote endpoint through ApiService.GET_SERVICE. The reply
 * goes to whichever listener is set on the shared instance when it arrives, as raw JSON text or as
 * an error code and message. Callers take the instance from init, set a listener, then call
 * getMendSignRecord.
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

public class MendSignRecordApi {
    private static volatile MendSignRecordApi mInstance;
    private Context context;
    private com.brilaria.losame.listener.ReqClickListener ReqClickListener;

    /**
     * Only the first call builds the instance, and every call gives it the caller's context.
     */
    public static MendSignRecordApi init(Context context) {
        if (null == mInstance) {
            synchronized (MendSignRecordApi.class) {
                if (null == mInstance) {
                    mInstance = new MendSignRecordApi(context);
                }
            }
        }
        mInstance.context = context;
        return mInstance;
    }

    /**
     * A directly built instance is not the one init returns and does not share its listener.
     */
    public MendSignRecordApi(Context context) {
        this.context = context;
    }

    public void setReqListener(ReqClickListener mListener) {
        this.ReqClickListener = mListener;
    }

    /**
     * Returns this at once; the result arrives later only through the listener, and nothing is
     * logged on either path.
     */
    public MendSignRecordApi getMendSignRecord() {
        Map<String, String> params = new HashMap<>();
        params.put("token", App.getUserToken());
        // The context held here must be an Activity, or this cast throws.
        ApiService.GET_SERVICE((Activity) context, "https://server.example/api/v1/say/haschecknum", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int resCode, JSONObject response, String url) {
                if (ReqClickListener != null) {
                    ReqClickListener.reqSuccess(resCode, response.toString());
                }
            }

            @Override
            public void requestFailure(int errCode, String errMsg) {
                if (ReqClickListener != null) {
                    ReqClickListener.reqFailure(errCode, errMsg);
                }
            }

            // Finish is left empty, so nothing runs after success or failure beyond the listener
            // call.
            @Override
            public void Finish() {

            }
        });
        return this;
    }
}
