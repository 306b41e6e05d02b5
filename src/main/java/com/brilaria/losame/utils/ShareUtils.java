/*
 * Builds article share requests for WeChat and QQ from a UserShareBean's title, content and share
 * URL. The WeChat path creates and registers an API object on each call. It wraps the link as a
 * web-page message with a PNG thumbnail decoded from the app's share logo, then sends it to a chat
 * or to the timeline. The QQ and QQ Zone paths create a Tencent instance from the qq_key string
 * and share the same bundle built by params. Results go to a new MyIUiListener.
 */
package com.brilaria.losame.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.UserShareBean;
import com.brilaria.losame.inter.MyIUiListener;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * Shares an article (title, text, link, thumbnail) to WeChat or QQ, as ShareUtlis does for the
 * other share cards.
 */
public class ShareUtils {
    // timeline: true shares to the WeChat timeline, false to a chat
    public static void shareArticleWx(UserShareBean bean, boolean timeline) {
        // The app is registered right after the API object is created and before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(App.getContext(), "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = bean.shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = bean.articleTitle;
        msg.description = bean.articleContent;
        Bitmap thumb = BitmapFactory.decodeResource(App.getContext().getResources(), R.drawable.share_logo);
        // The decoded logo is recycled by bmpToByteArray once its PNG bytes are taken, so the
        // bitmap must not be used after this line.
        msg.thumbData = Util.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id that tells one request
        // from another.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public static void shareArticleQQ(Activity activity, UserShareBean bean) {
        Tencent tencent = Tencent.createInstance(App.getContext().getString(R.string.qq_key), activity);
        tencent.shareToQQ(activity, params(bean), new MyIUiListener());
    }

    public static void shareArticleQQZone(Activity activity, UserShareBean bean) {
        Tencent tencent = Tencent.createInstance(App.getContext().getString(R.string.qq_key), activity);
        tencent.shareToQzone(activity, params(bean), new MyIUiListener());
    }

    /**
     * One bundle serves both QQ and QZone: the default share type, title, summary, target URL and
     * app name.
     */
    private static Bundle params(UserShareBean bean) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, bean.articleTitle);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, bean.articleContent);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, bean.shareUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, App.getContext().getString(R.string.app_name));
        return params;
    }
}
