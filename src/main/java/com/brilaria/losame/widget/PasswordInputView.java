/*
 * Builds its dialog in code and shows it from the constructor, so callers attach listeners while
 * it is already on screen. Each keypad callback checks its listener for null and drops the event
 * when none is set. An anonymous keypad listener routes the events: entered digits go to the input
 * listener, back closes the dialog and forget goes to the forget listener. After a wrong PIN the
 * caller keeps this dialog and calls setPwdError; ClosePopWindow ends it.
 */
package com.brilaria.losame.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The album password prompt: a title over the 4-digit keypad (CommonPwdView). A full PIN goes to
 * the input listener; opening a locked album (type 4) also offers "forgot password".
 */
public class PasswordInputView {
    private final Dialog dialog;
    private final CommonPwdView pwdView;
    private OnPwdInputClickListener pwdInputClickListener;
    private OnForgetClickListener forgetClickListener;

    public PasswordInputView(Activity activity, String title, int type) {
        this(activity, title, null, type);
    }

    public PasswordInputView(Activity activity, String title, String pwd, int type) {
        dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#FF6F91"));
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        // Padding is in pixels, while the text size above is in sp.
        titleView.setPadding(0, 24, 0, 24);
        layout.addView(titleView);
        pwdView = new CommonPwdView(activity);
        // Only type 4 turns on the keypad's forget option; every other type shows the plain
        // keypad.
        if (type == 4) {
            pwdView.setPwdForget();
        }
        pwdView.setOnClickPhoneNumberListener(new CommonPwdView.OnClickPhoneNumberListener() {
            @Override
            public void OnClick() {
                // The PIN is read from the keypad at the moment of the callback; this class keeps
                // no copy of it.
                String password = pwdView.getPassword();
                if (pwdInputClickListener != null) {
                    pwdInputClickListener.onPwdInput(password);
                }
            }

            @Override
            public void OnBack() {
                ClosePopWindow();
            }

            @Override
            public void OnForget() {
                if (forgetClickListener != null) {
                    forgetClickListener.onForgetChanged();
                }
            }
        });
        layout.addView(pwdView);
        dialog.setContentView(layout);
        dialog.show();
    }

    public void setPwdInputClickListener(OnPwdInputClickListener listener) {
        this.pwdInputClickListener = listener;
    }

    public void setForgetClickListener(OnForgetClickListener listener) {
        this.forgetClickListener = listener;
    }

    /** A wrong PIN: says so and clears the keypad for another try. */
    public void setPwdError() {
        pwdView.setPwdErrorText("密码错误，请重新输入");
        // Clearing after the message lets the next attempt start from an empty entry while the
        // dialog stays open.
        pwdView.cleanAllPassword();
    }

    public void ClosePopWindow() {
        // Because of the isShowing check, repeated closes do nothing, such as back after the
        // caller has already closed the dialog.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OnPwdInputClickListener {
        void onPwdInput(String password);
    }

    public interface OnForgetClickListener {
        void onForgetChanged();
    }
}
