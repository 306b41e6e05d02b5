package com.brilaria.losame;

import android.app.Application;
import android.content.Context;

import com.brilaria.losame.utils.SpfUtils;

/**
 * The application: holds the app context for the static helpers and the session token.
 */
public class App extends Application {
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /** The session token saved at login ("" when nobody is logged in). */
    public static String getUserToken() {
        return SpfUtils.getString("token");
    }
}
