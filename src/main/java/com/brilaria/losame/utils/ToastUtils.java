/*
 * Shows a short toast with the given text on the application context.
 */
package com.brilaria.losame.utils;

import android.widget.Toast;

import com.brilaria.losame.App;

public class ToastUtils {
    public static void showToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
