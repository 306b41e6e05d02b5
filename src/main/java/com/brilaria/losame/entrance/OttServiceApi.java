/*
 * Fetches a list from a remote endpoint for a given type, sending the user's token and that type.
 * The raw JSON reply, or the error code and message, goes to the listener set on the shared
 * instance. A caller gets the instance from init, sets the type with setParam and a listener, then
 * calls getOttService.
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

public class OttServiceApi {
    private static volatile OttServiceApi mInstance;
    private Context context;
    private com.brilaria.losame.listener.ReqClickListener ReqClickListener;
    /**
     * Kept on the shared instance between requests; it is 0 until setParam is called.
     */
    private int type;

    /**
     * Only the first call builds the instance; each later call that passes an Activity makes it the
     * context for the requests that follow.
     */
    public static OttServiceApi init(Context context) {
        if (null == mInstance) {
            synchronized (OttServiceApi.class) {
                if (null == mInstance) {
                    // If this first call passes a non-Activity context, the constructor still
                    // stores it and the check below leaves it in place. getOttService then fails
                    // at its cast until some later init passes an Activity.
                    mInstance = new OttServiceApi(context);
                }
            }
        }
        if (context instanceof Activity) {
            mInstance.context = context;
        }
        return mInstance;
    }

    public OttServiceApi(Context context) {
        this.context = context;
    }

    public OttServiceApi setParam(int type) {
        this.type = type;
        return this;
    }

    public void setReqListener(ReqClickListener mListener) {
        this.ReqClickListener = mListener;
    }

    public OttServiceApi getOttService() {
        Map<String, String> params = new HashMap<>();
        params.put("token", App.getUserToken());
        // The type goes out as decimal text; for example, 2 becomes "2".
        params.put("type", type + "");
        // The context held here must be an Activity, or this cast throws.
        ApiService.GET_SERVICE((Activity) context, "https://server.example/api/v1/third/list", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int resCode, JSONObject response, String url) {
                xLog.e("getOttService--" + response.toString());
                if (ReqClickListener != null) {
                    ReqClickListener.reqSuccess(resCode, response.toString());
                }
            }

            @Override
            public void requestFailure(int errCode, String errMsg) {
                // Failures are logged under this label, not the one used for successes above.
                xLog.e("getDiaryDetail--" + errCode + "--msg-" + errMsg);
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
