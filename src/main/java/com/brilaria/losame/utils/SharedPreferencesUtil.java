package com.brilaria.losame.utils;

import android.content.Context;

import com.brilaria.losame.App;

/**
 * Flags with a default value, kept in the same preferences file as SpfUtils.
 */
public class SharedPreferencesUtil {
    public static void putBoolean(String key, boolean value) {
        SpfUtils.putBoolean(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return App.getContext().getSharedPreferences("CommonUtils", Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
