/*
 * Stores and reads the login account and token as strings in the private "Demo" preferences file.
 * Reads return null when nothing was saved.
 */
package com.brilaria.losame.nimconfig.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilaria.losame.nim.DemoCache;

/**
 * 保存云信的登录信息（账号和 token）
 */
public class Preferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    private static void saveString(String key, String value) {
        // apply writes to disk in the background, so the new value can be read at once but may be
        // lost if the process dies just afterwards.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    static SharedPreferences getSharedPreferences() {
        // DemoCache.setContext must have run first; otherwise getContext would return null here.
        return DemoCache.getContext().getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }
}
