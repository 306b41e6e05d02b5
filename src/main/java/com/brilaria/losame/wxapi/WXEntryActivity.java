/*
 * Receives WeChat SDK callbacks. The SDK handle is built in onCreate, and every incoming intent is
 * handed to it, which routes results back to onReq or onResp here. onResp turns a share or login
 * result into a WeiXin event on the default EventBus. A successful share is also reported to the
 * server with the stored token. The activity then closes.
 */
package com.brilaria.losame.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brilaria.losame.bean.WeiXin;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * The same id both creates the SDK handle and registers the app, so the two calls stay
     * consistent.
     */
    private static final String WXAPPID = "YOUR_WECHAT_APP_ID";

    private IWXAPI wxAPI;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxAPI= WXAPIFactory.createWXAPI(this,WXAPPID,true);
        wxAPI.registerApp(WXAPPID);
        // Handles the launching intent; later intents reach the SDK through onNewIntent.
        wxAPI.handleIntent(getIntent(),this);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //从微信返回本应用调用
        wxAPI.handleIntent(intent,this);
        Log.i("WXEntry","WXEntryActivity onNewIntent");
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i("WXEntry","WXEntryActivity onReq:"+baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if(baseResp.getType()== 2){//微信分享回调
            Log.i("WXEntry","微信分享操作.....");
            WeiXin weiXin=new WeiXin(2,baseResp.errCode,"");
            // The event is posted before the success check, so subscribers also see failed or
            // cancelled shares.
            EventBus.getDefault().post(weiXin);
            // Runs only when the share response reports success.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                getShareApp();
            }
        }else if (baseResp.getType()==1){//微信登录回调
            Log.i("WXEntry","微信登录操作.....");
            // The cast assumes type 1 responses are SendAuth.Resp; their authorization code
            // travels in the event.
            SendAuth.Resp resp= (SendAuth.Resp) baseResp;
            WeiXin weiXin=new WeiXin(1,baseResp.errCode,resp.code);
            EventBus.getDefault().post(weiXin);
        }
        // Runs for every response type; types other than 1 and 2 post nothing.
        finish();
    }
    //通知服务器本次分享
    private void getShareApp() {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // The stored token is the only parameter. Success shows a toast whatever the response
        // holds, and the failure and finish callbacks do nothing.
        ApiService.POST_SERVICE(WXEntryActivity.this, "https://we.shareapp.example/api/v1/cp/share", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int type, JSONObject jsonObject, String codeInfo) {
                ToastUtil.showShortToast("分享成功");
            }

            @Override
            public void requestFailure(int code, String message) {

            }

            @Override
            public void Finish() {

            }
        });
    }
}
