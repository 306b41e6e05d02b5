/*
 * Turns off a ViewPager's swiping, so pages change only when code asks for it, and then without an
 * animation.
 */
package com.brilaria.losame.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能滑动切换的 ViewPager，只由底部标签切换页面
 */
public class NoTouchViewPager extends ViewPager {

    public NoTouchViewPager(Context context) {
        super(context);
    }

    public NoTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Never consumes touches, so drags neither move the pages nor block the views underneath.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Routes the one-argument call to the two-argument form with smooth scrolling off, so tab
        // taps switch pages instantly.
        super.setCurrentItem(item, false);
    }
}
