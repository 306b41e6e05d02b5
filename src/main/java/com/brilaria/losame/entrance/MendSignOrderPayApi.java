/*
 * Asks a remote endpoint to create a payment order for a chosen package and pay type, then passes
 * the returned payment fields to the WeChat SDK so the WeChat app can take the payment. A caller
 * gets the shared instance from init, sets the package id and pay type with setParam, optionally
 * sets a listener, then calls getMendSignOrderPay. The parsed order and the SDK handle live in
 * fields of the shared instance and are replaced on each request.
 */
package com.brilaria.losame.entrance;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brilaria.losame.App;
import com.brilaria.losame.bean.WxPayBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.listener.ReqClickListener;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.ToastUtil;
import com.brilaria.losame.utils.xLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MendSignOrderPayApi {
    private static volatile MendSignOrderPayApi mInstance;
    private Context context;
    private com.brilaria.losame.listener.ReqClickListener ReqClickListener;
    private WxPayBean wxPayBean;
    private IWXAPI wxAPI;
    private int setmeal_id;
    private int pay_type;

    /**
     * Builds the instance once under a double-checked lock, then points it at the latest caller's
     * context. Requests need that context to be an Activity, since it is cast when the order is
     * posted.
     */
    public static MendSignOrderPayApi init(Context context) {
        if (null == mInstance) {
            synchronized (MendSignOrderPayApi.class) {
                if (null == mInstance) {
                    mInstance = new MendSignOrderPayApi(context);
                }
            }
        }
        mInstance.context = context;
        return mInstance;
    }

    public MendSignOrderPayApi(Context context) {
        this.context = context;
    }

    /**
     * The values stay on the shared instance and are reused by later requests until set again; if
     * never set, they are 0.
     */
    public MendSignOrderPayApi setParam(int setmeal_id, int pay_type) {
        this.setmeal_id = setmeal_id;
        this.pay_type = pay_type;
        return this;
    }

    public void setReqListener(ReqClickListener mListener) {
        this.ReqClickListener = mListener;
    }

    public MendSignOrderPayApi getMendSignOrderPay() {
        // A fresh SDK handle is made from the current context and registered on every request.
        wxAPI = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        wxAPI.registerApp("YOUR_WX_APP_ID");
        Map<String, String> params = new HashMap<>();
        params.put("token", App.getUserToken());
        // The ints are sent as decimal text, so setmeal_id 3 and pay_type 1 become "3" and "1".
        params.put("setmeal_id", setmeal_id + "");
        params.put("pay_type", pay_type + "");
        ApiService.POST_SERVICE((Activity) context, "https://server.example/api/recharge/cardorder",
                params, new OnRequestDataListener() {
                    @Override
                    public void requestSuccess(int resCode, JSONObject response, String url) {
                        xLog.e("getMendSignOrderPay--" + response.toString());
                        wxPayBean = GsonUtils.jsonToBean(response.toString(), WxPayBean.class);
                        // When jsonToBean returns null, no payment is started and the listener is
                        // not called.
                        if (wxPayBean != null) {
                            PayReq req = new PayReq();
                            req.appId = wxPayBean.data.appid;
                            req.nonceStr = wxPayBean.data.noncestr;
                            req.packageValue = wxPayBean.data.packageX;
                            req.sign = wxPayBean.data.sign;
                            req.partnerId = wxPayBean.data.partnerid;
                            req.prepayId = wxPayBean.data.prepayid;
                            req.timeStamp = "" + wxPayBean.data.timestamp;
                            // The listener hears of success only after the payment request has
                            // gone to the SDK; the return value of sendReq is not looked at.
                            wxAPI.sendReq(req);
                            if (ReqClickListener != null) {
                                ReqClickListener.reqSuccess(resCode, response.toString());
                            }
                        }
                    }

                    @Override
                    public void requestFailure(int errCode, String errMsg) {
                        xLog.e("getMendSignOrderPay--" + errCode + "--msg-" + errMsg);
                        if (ReqClickListener != null) {
                            ReqClickListener.reqFailure(errCode, errMsg);
                        }
                        // The failure is shown to the user as a toast even when a listener also
                        // handles it.
                        ToastUtil.showShortToast(errMsg);
                    }

                    @Override
                    public void Finish() {

                    }
                });
        return this;
    }

}
