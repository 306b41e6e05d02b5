/*
 * Wraps an AppCompat edit text whose only addition is registering listeners typed as TextListener.
 */
package com.brilaria.losame.custom;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框：文字变化通过 TextListener 通知。
 */
public class PowerfulEditText extends AppCompatEditText {

    public PowerfulEditText(Context context) {
        super(context);
    }

    public PowerfulEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTextListener(TextListener listener) {
        addTextChangedListener(listener);
    }

    /**
     * Adds no methods of its own; it only narrows which TextWatcher implementations
     * addTextListener accepts.
     */
    public interface TextListener extends TextWatcher {
    }
}
