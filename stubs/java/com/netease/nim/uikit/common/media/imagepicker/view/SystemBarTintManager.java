// Stand-in for NetEase NIM UIKit (vendor SDK com.netease.nim.uikit): colours the status bar of an activity.
package com.netease.nim.uikit.common.media.imagepicker.view;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class SystemBarTintManager {
    private final Activity activity;
    private boolean enabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Sets the status bar to the given colour resource, once tinting is enabled. */
    public void setStatusBarTintResource(int colorRes) {
        if (!enabled) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(colorRes));
    }
}
