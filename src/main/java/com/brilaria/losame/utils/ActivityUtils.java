package com.brilaria.losame.utils;

import android.app.Activity;
import android.content.Intent;

import com.brilaria.losame.App;

public class ActivityUtils {
    /** Opens the screen from the app context, so it works without an Activity at hand. */
    public static void startActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(App.getContext(), cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
    }
}
