// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3:dialog): a modal spinner with a message; one at a time.
package com.kongzue.dialog.v3;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class WaitDialog extends BaseDialog {
    private static WaitDialog current;

    public static WaitDialog show(AppCompatActivity activity, String message) {
        dismiss();
        WaitDialog w = new WaitDialog();
        if (activity == null || activity.isFinishing()) return w;
        boolean dark = DialogSettings.tipTheme != DialogSettings.THEME.LIGHT;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int p = dp(activity, 20);
        box.setPadding(p, p, p, p);
        box.setMinimumWidth(dp(activity, 120));
        box.setBackground(card(activity, dark));
        box.addView(new ProgressBar(activity));
        if (message != null && !message.isEmpty()) {
            TextView t = new TextView(activity);
            t.setText(message);
            t.setTextColor(dark ? 0xFFFFFFFF : 0xFF333333);
            t.setPadding(0, dp(activity, 10), 0, 0);
            box.addView(t);
        }
        w.dialog = newDialog(activity);
        w.dialog.setContentView(box);
        w.dialog.setCancelable(false);
        layoutWindow(w.dialog, Gravity.CENTER, false);
        w.dialog.show();
        current = w;
        return w;
    }

    public static void dismiss() {
        WaitDialog w = current;
        current = null;
        if (w != null) {
            try {
                w.doDismiss();
            } catch (RuntimeException ignored) {
                // The window's activity is gone already.
            }
        }
    }
}
