/*
 * Reports when the whole process moves to the foreground or the background by counting started
 * activities. track registers one lifecycle callback on the Application, and each callback keeps
 * its own counter. The listener fires only when the count moves from 0 to 1 or from 1 to 0.
 */
package com.brilaria.losame.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Tells when the whole app comes to the foreground (the first started activity) and goes to the
 * background (the last one stopped).
 */
public class AppStateTracker {
    public interface AppStateChangeListener {
        void appTurnIntoForeground();

        void appTurnIntoBackGround();
    }

    public static void track(Context context, AppStateChangeListener listener) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int started;

            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old value, so only the first start (0 to 1)
                // reports foreground.
                if (started++ == 0) {
                    listener.appTurnIntoForeground();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Moving from one activity to another goes 1, 2, 1 because the new one starts
                // before the old one stops, so nothing fires.
                if (--started == 0) {
                    listener.appTurnIntoBackGround();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
