/*
 * setCheck raises a flag around setChecked, and the listener wrapped by setOnChangedListener skips
 * changes made while the flag is up. So only the user's own toggles reach OnChangedListener.
 */
package com.brilaria.losame.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关：setCheck 设置状态，用户切换时回调 OnChangedListener。
 */
public class SwitchRxButton extends SwitchCompat {
    private boolean settingFromCode;

    public SwitchRxButton(Context context) {
        super(context);
    }

    public SwitchRxButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheck(Boolean check) {
        settingFromCode = true;
        // A null state counts as unchecked.
        setChecked(check != null && check);
        settingFromCode = false;
    }

    public void setOnChangedListener(OnChangedListener listener) {
        // This replaces any checked-change listener set on the switch before.
        setOnCheckedChangeListener((button, checked) -> {
            if (!settingFromCode) {
                listener.onChanged(this, checked);
            }
        });
    }

    public interface OnChangedListener {
        void onChanged(SwitchRxButton view, boolean checked);
    }
}
