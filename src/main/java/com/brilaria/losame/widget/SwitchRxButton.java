package com.brilaria.losame.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关：setCheck 设置状态，用户切换时回调 OnChangedListener。
 */
public class SwitchRxButton extends SwitchCompat {
    public SwitchRxButton(Context context) {
        super(context);
    }

    public SwitchRxButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheck(Boolean check) {
        setChecked(check != null && check);
    }

    public void setOnChangedListener(OnChangedListener listener) {
        setOnCheckedChangeListener((button, checked) -> listener.onChanged(this, checked));
    }

    public interface OnChangedListener {
        void onChanged(SwitchRxButton view, boolean checked);
    }
}
