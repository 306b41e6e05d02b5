/*
 * Builds its layout in code: a white horizontal bar with a weighted text field and a send label,
 * placed at the bottom of the window. Send passes the trimmed text to the listener, clears the
 * field and dismisses. Every dismissal, by send or otherwise, then reaches the listener's dismiss
 * through the dismiss listener.
 */
package com.brilaria.losame.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.brilaria.losame.utils.ToastUtils;

/**
 * The comment box at the bottom of the diary detail: a text field and "发送", which hands the text
 * to the listener; an empty comment is refused.
 */
public class InputTextMsgDialog extends AppCompatDialog {
    private final EditText input;
    private OnTextSendListener mOnTextSendListener;

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);
        bar.setPadding(24, 16, 24, 16);
        input = new EditText(context);
        input.setHint("说点什么吧");
        // Zero width with weight 1 lets the field take whatever width the send label leaves.
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(context);
        send.setText("发送");
        send.setTextColor(Color.parseColor("#FF6F91"));
        send.setPadding(24, 16, 0, 16);
        send.setOnClickListener(v -> {
            String msg = input.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showToast("请输入文字");
                return;
            }
            if (mOnTextSendListener != null) {
                mOnTextSendListener.onTextSend(msg);
            }
            // Cleared before dismissing so the next show starts empty.
            input.setText("");
            dismiss();
        });
        bar.addView(send);
        setContentView(bar);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
        // Fires however the dialog closes, so after a send listener.dismiss follows onTextSend.
        setOnDismissListener(d -> {
            if (mOnTextSendListener != null) {
                mOnTextSendListener.dismiss();
            }
        });
    }

    public void setHint(String hint) {
        input.setHint(hint);
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);

        void dismiss();
    }
}
