/*
 * Builds a confirmation dialog entirely in code: a centred title, a message and a row of two
 * buttons, cancel on the left and confirm on the right. Callers fill the title and message, then
 * give each button its label and callback through the two setters. Neither button closes the
 * dialog on its own.
 */
package com.brilaria.losame.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题、内容加“取消 / 确定”两个按钮的提示框。
 */
public class SelfDialog extends Dialog {
    private final TextView titleTv;
    private final TextView messageTv;
    private final TextView yes;
    private final TextView no;

    public SelfDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // These paddings and the ones below are raw pixels, not dp, so they look smaller on dense
        // screens.
        root.setPadding(40, 30, 40, 30);
        titleTv = new TextView(context);
        titleTv.setTextSize(18);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setGravity(Gravity.CENTER);
        messageTv = new TextView(context);
        messageTv.setTextColor(Color.parseColor("#666666"));
        messageTv.setPadding(0, 30, 0, 30);
        LinearLayout buttons = new LinearLayout(context);
        no = new TextView(context);
        yes = new TextView(context);
        // Each button is given zero width and a weight of 1, so the two share the row equally; no
        // is added first and therefore sits on the left.
        for (TextView tv : new TextView[]{no, yes}) {
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 20, 0, 20);
            buttons.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        no.setTextColor(Color.parseColor("#999999"));
        yes.setTextColor(Color.parseColor("#ED5F96"));
        root.addView(titleTv);
        root.addView(messageTv);
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Taking a String makes this an overload rather than an override: it writes into the body's
     * title view, while Dialog's setTitle(CharSequence) sets the window title.
     */
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }

    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        yes.setText(str);
        // Only calls the listener; the dialog stays open unless the listener dismisses it.
        yes.setOnClickListener(v -> listener.onYesClick());
    }

    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        no.setText(str);
        no.setOnClickListener(v -> listener.onNoClick());
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
