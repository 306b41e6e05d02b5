/*
 * Logs in to the NIM SDK with an account and token read from SpfUtils storage, and reports the
 * outcome to a NimLoginCallBack as a JSON string. init() lazily creates one shared instance, whose
 * startLogin fails fast with code 306 when either value is empty. On success it caches the
 * account, saves the account and token through Preferences, then applies the notification
 * settings. SDK failures and exceptions are turned into LoginErrorBean JSON by getNetworkError.
 */
package com.brilaria.losame.nim.nimLogin;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.brilaria.losame.nim.DemoCache;
import com.brilaria.losame.nimconfig.preference.Preferences;
import com.brilaria.losame.nimconfig.preference.UserPreferences;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.xLog;

/**
 * 云信登录封装
 */
public class NimLogin {

    /**
     * volatile lets the double-checked lock in init() publish a fully built instance to other
     * threads.
     */
    private volatile static NimLogin mInstance;

    /**
     * The outer null test skips the lock once the instance exists; the inner test stops two
     * threads that both saw null from each creating an instance.
     */
    public static NimLogin init() {
        if (mInstance == null) {
            synchronized (NimLogin.class) {
                if (mInstance == null) {
                    mInstance = new NimLogin();
                }
            }
        }
        return mInstance;
    }

    /**
     * Listener may be null, and each outcome checks it before calling back.
     */
    public void startLogin(final NimLoginCallBack Listener) {
        final String account = SpfUtils.getString("user_entity");
        final String yx_token = SpfUtils.getString("yx_token");
        // If either value is missing, the call ends without contacting the SDK, and the listener
        // gets LoginErrorBean JSON with code 306.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(yx_token)) {
            xLog.e("loginNim--登录失败！--account或token为空");
            if (Listener != null) {
                Listener.OnFail(getNetworkError(306, "登录失败:account或token为空"));
            }
            return;
        }
        LoginInfo info = new LoginInfo(account,yx_token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        xLog.e("loginNim--登录成功！");
                        if (Listener != null) {
                            // The listener runs before the account is cached and saved, so code
                            // inside it cannot rely on those steps yet.
                            Listener.OnSuccess(GsonUtils.beanToJson(param));
                        }
                        DemoCache.setAccount(account);
                        /**
                         * Preferences用于保存登陆信息到SharedPreferences中，UserPreferences用于根据登录用户保存其它信息到SharedPreferences中
                         */
                        Preferences.saveUserAccount(account);
                        Preferences.saveUserToken(yx_token);
                        // 初始化消息提醒配置
                        initNotificationConfig();
                    }

                    @Override
                    public void onFailed(int code) {
                        String msg;
                        // Codes 302 and 404 get a token-specific message and any other code gets a
                        // generic one. The SDK code is passed through in both cases.
                        if (code == 302 || code == 404) {
                            xLog.e("loginNim--云信token登录失败！");
                            msg = "云信token登录失败！";
                        } else {
                            xLog.e("loginNim--登录失败！");
                            msg = "登录失败！";
                        }
                        if (Listener != null) {
                            Listener.OnFail(getNetworkError(code, msg));
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        xLog.e("loginNim--登录失败！");
                        if (Listener != null) {
                            // Exceptions carry no code, so 404 is reported, the same code onFailed
                            // uses for a token failure, but with the generic message.
                            Listener.OnFail(getNetworkError(404, "登录失败！"));
                        }
                    }
                };

        NimUIKit.login(info,callback);
    }

    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // If no config has been saved, DemoCache's config is used and stored, so later logins read
        // the stored one.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    private String getNetworkError(int code, String message) {
        LoginErrorBean err = new LoginErrorBean();
        err.code = code;
        err.message = message;
        // Failure results reach the listener as this JSON string rather than as an object.
        return GsonUtils.beanToJson(err);
    }

}
