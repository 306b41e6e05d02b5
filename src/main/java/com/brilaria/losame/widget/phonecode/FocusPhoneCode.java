/*
 * One numeric EditText capped at four characters by a length filter. Its watcher reports every
 * text change to the listener: onSuccess with the code once all four digits are in, onInput
 * otherwise. Changes made before a listener is set are not reported. getPhoneCode applies the same
 * length rule, so a partial code reads as empty.
 */
package com.brilaria.losame.widget.phonecode;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 验证码输入框：四位数字，输满时回调 onSuccess，修改时回调 onInput。
 */
public class FocusPhoneCode extends LinearLayout {
    private static final int CODE_LENGTH = 4;
    private final EditText etCode;
    private OnInputListener onInputListener;

    public FocusPhoneCode(Context context) {
        this(context, null);
    }

    public FocusPhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        etCode = new EditText(context);
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter keeps a fifth digit out, so the text never grows past CODE_LENGTH.
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        etCode.setGravity(Gravity.CENTER);
        etCode.setTextSize(24);
        // A spacing of one em spreads the digits apart across the field.
        etCode.setLetterSpacing(1f);
        etCode.setTextColor(Color.parseColor("#252627"));
        etCode.setHint("····");
        addView(etCode, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onInputListener == null) {
                    return;
                }
                // Typing 1, 2 and 3 calls onInput three times, a fourth digit calls
                // onSuccess("1234"), and deleting one calls onInput again.
                if (s.length() == CODE_LENGTH) {
                    onInputListener.onSuccess(s.toString());
                } else {
                    onInputListener.onInput();
                }
            }
        });
    }

    /** 已输入的验证码，未输满时为空 */
    public String getPhoneCode() {
        String code = etCode.getText().toString();
        return code.length() == CODE_LENGTH ? code : "";
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public interface OnInputListener {
        /** 输入完成 */
        void onSuccess(String code);

        /** 输入中 */
        void onInput();
    }
}
