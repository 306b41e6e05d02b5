/*
 * Reports a visit to one item to a remote endpoint by posting the user's token, the item id and a
 * type. The raw JSON reply, or the error code and message, goes to the listener set on the shared
 * instance. Callers get the instance from init, call setParam with the type and id, set a
 * listener, and then call postOttServiceStat.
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

public class OttServiceStatApi {
    private static volatile OttServiceStatApi mInstance;
    private Context context;
    private com.brilaria.losame.listener.ReqClickListener ReqClickListener;
    private int type;
    /**
     * Sent as the "id" parameter; both this and type stay on the shared instance until the next
     * setParam and are 0 before it.
     */
    private int ottID;

    /**
     * Only the first call builds the instance, and every call gives it the caller's context.
     */
    public static OttServiceStatApi init(Context context) {
        if (null == mInstance) {
            synchronized (OttServiceStatApi.class) {
                if (null == mInstance) {
                    mInstance = new OttServiceStatApi(context);
                }
            }
        }
        mInstance.context = context;
        return mInstance;
    }

    public OttServiceStatApi(Context context) {
        this.context = context;
    }

    /**
     * The type comes first and the id second, the reverse of the order in which they are put into
     * the request.
     */
    public OttServiceStatApi setParam(int type, int ottID) {
        this.type = type;
        this.ottID = ottID;
        return this;
    }

    public void setReqListener(ReqClickListener mListener) {
        this.ReqClickListener = mListener;
    }

    public OttServiceStatApi postOttServiceStat() {
        Map<String, String> params = new HashMap<>();
        params.put("token", App.getUserToken());
        // Both ints go out as decimal text, so ottID 15 and type 2 become "15" and "2".
        params.put("id", ottID + "");
        params.put("type", type + "");
        // The context held here must be an Activity, or this cast throws.
        ApiService.POST_SERVICE((Activity) context, "https://server.example/api/v1/third/visit", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int resCode, JSONObject response, String url) {
                xLog.e("postOttServiceStat--" + response.toString());
                if (ReqClickListener != null) {
                    ReqClickListener.reqSuccess(resCode, response.toString());
                }
            }

            @Override
            public void requestFailure(int errCode, String errMsg) {
                xLog.e("postOttServiceStat--" + errCode + "--msg-" + errMsg);
                if (ReqClickListener != null) {
                    ReqClickListener.reqFailure(errCode, errMsg);
                }
            }

            @Override
            public void Finish() {

            }
        });
        // Returns this before the post completes; the caller learns the result only through the
        // listener.
        return this;
    }
}
