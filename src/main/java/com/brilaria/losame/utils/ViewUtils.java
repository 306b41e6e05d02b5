package com.brilaria.losame.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Detaches a view from its parent, so that it can be added elsewhere.
 */
public class ViewUtils {
    public static void removeParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
