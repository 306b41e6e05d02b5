/*
 * Adds an overload with a smooth flag that moves the wheel through the base class's one-argument
 * setCurrentItem.
 */
package com.brilaria.losame.widget.Wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 滚轮: Android-PickerView 的 WheelView, 加上带动画开关的 setCurrentItem
 */
public class WheelView extends com.contrarywind.view.WheelView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentItem(int index, boolean smooth) {
        setCurrentItem(index);
    }
}
