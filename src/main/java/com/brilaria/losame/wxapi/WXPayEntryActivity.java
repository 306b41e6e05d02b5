/*
 * Receives WeChat's payment callbacks. onCreate, and onNewIntent when the activity is reused, hand
 * the intent to the SDK, which calls onResp on this activity. Every response closes the activity,
 * but only payment responses are posted on the event buses.
 */
package com.brilaria.losame.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.brilaria.losame.bean.WeiXin;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果: 以 WeiXin(3, errCode) 通知会员页; 支付成功时再发 LiveEventBus "10006" (补签卡购买成功)
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String WXAPPID = "YOUR_WECHAT_APP_ID";

    private IWXAPI wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxAPI = WXAPIFactory.createWXAPI(this, WXAPPID, true);
        wxAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest callback rather than the one that
        // created the activity.
        setIntent(intent);
        wxAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {//微信支付回调
            Log.i("WXPayEntry", "微信支付结果....." + baseResp.errCode);
            // Every payment result is posted whatever its error code, so failures and cancels
            // reach subscribers too.
            EventBus.getDefault().post(new WeiXin(3, baseResp.errCode, ""));
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                LiveEventBus.get().with("10006", Integer.class).post(baseResp.errCode);
            }
        }
        // Finishing after any response, handled or not, leaves no screen of this activity behind.
        finish();
    }
}
