// Stand-in for NetEase NIM UIKit (vendor SDK com.netease.nim.uikit): what an input-panel action needs from the open chat.
package com.netease.nim.uikit.business.session.module;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class Container {
    public interface Proxy {
        boolean sendMessage(IMMessage message);
    }

    public final Activity activity;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final Proxy proxy;

    public Container(Activity activity, String account, SessionTypeEnum sessionType, Proxy proxy) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }
}
