// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3:dialog): shared window set-up of the dialogs.
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseDialog {
    public enum ALIGN { DEFAULT, TOP, BOTTOM }

    protected Dialog dialog;

    /** A plain android Dialog without a title; layoutWindow places it once content is set. */
    protected static Dialog newDialog(Context context) {
        // The library hosts its dialogs in a DialogFragment tied to the activity's fragment
        // manager, while here the Dialog is held directly.
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    protected static void layoutWindow(Dialog d, int gravity, boolean fullWidth) {
        Window w = d.getWindow();
        if (w == null) return;
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.setGravity(gravity);
        w.setLayout(fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected static int dp(Context c, float dp) {
        return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Rounded card background; iOS and Kongzue styles are rounded, Material is square. */
    protected static GradientDrawable card(Context c, boolean dark) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(dark ? 0xFF2E2E2E : Color.WHITE);
        g.setCornerRadius(DialogSettings.style == DialogSettings.STYLE.STYLE_MATERIAL ? 0 : dp(c, 12));
        return g;
    }

    protected static int gravityOf(ALIGN align) {
        if (align == ALIGN.TOP) return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        if (align == ALIGN.BOTTOM) return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        return Gravity.CENTER;
    }

    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
