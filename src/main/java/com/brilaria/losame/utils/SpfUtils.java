/*
 * Wraps one SharedPreferences file, opened in private mode under the TAG name and cached in a
 * static field on first use, with typed getters and setters. Every write is committed
 * synchronously, and missing keys read back as false, 0 or an empty string.
 */
package com.brilaria.losame.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilaria.losame.App;

public class SpfUtils {
    /**
     * Shared by all methods, and filled lazily from App's context either by getSp or by the inline
     * null checks.
     */
    private static SharedPreferences sharedPreferences;
    private static final String TAG="CommonUtils";

    private static SharedPreferences getSp() {
        if (sharedPreferences == null) {
            sharedPreferences = App.getContext().getSharedPreferences(TAG,
                    Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public static void saveString(String key , String content){
        if(null== sharedPreferences){
            sharedPreferences=App.getContext().getSharedPreferences(TAG,
                    Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key,content);
        // commit writes synchronously on the calling thread before returning.
        edit.commit();
    }

    public static Boolean getBoolean(String key){
        if(null== sharedPreferences){
            sharedPreferences=App.getContext().getSharedPreferences(TAG,
                    Context.MODE_PRIVATE);
        }
        return sharedPreferences.getBoolean(key,false);
    }

    public static void putBoolean(String key, Boolean Content){
        if(null== sharedPreferences){
            sharedPreferences=App.getContext().getSharedPreferences(TAG,
                    Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key,Content);
        edit.commit();
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = getSp().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getInt(String key) {
        return getSp().getInt(key, 0);
    }

    public static String getString(String key){
        if(null== sharedPreferences){
            sharedPreferences=App.getContext().getSharedPreferences(TAG,
                    Context.MODE_PRIVATE);
        }
        return sharedPreferences.getString(key,"");
    }

    /**
     * Removes only the given key; del is the method that clears every key in the file.
     */
    public static void clearSp(String key) {
        if(null== sharedPreferences){
            sharedPreferences=App.getContext().getSharedPreferences(TAG,
                    Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(key);
        edit.commit();
    }

    /**
     * Reopens the preferences file and removes all of its entries, so later reads fall back to
     * their defaults.
     */
    public static void del() {
        sharedPreferences=App.getContext().getSharedPreferences(TAG,
                Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();
    }
}
