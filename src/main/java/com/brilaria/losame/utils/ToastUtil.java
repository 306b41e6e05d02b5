/*
 * Shows a short or a long toast on the application context; the short one goes through
 * ToastUtils.showToast.
 */
package com.brilaria.losame.utils;

import android.widget.Toast;

import com.brilaria.losame.App;

public class ToastUtil {
    public static void showShortToast(String msg) {
        ToastUtils.showToast(msg);
    }

    public static void showLongToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
