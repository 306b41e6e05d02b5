/*
 * Link movement method that also passes taps outside links up to the parent. When link handling
 * does not consume an ACTION_UP, it calls performClick on the TextView's parent ViewGroup, so a
 * row containing linked text stays clickable.
 */
package com.brilaria.losame.widget;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class CustomLinkMovementMethod extends LinkMovementMethod {
    private static CustomLinkMovementMethod sInstance;


    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean result = super.onTouchEvent(widget, buffer, event);
        if (!result) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ViewParent parent = widget.getParent();
                if(parent instanceof ViewGroup){
                    result = ((ViewGroup)parent).performClick();
                }
            }
        }
        return result;
    }

    /**
     * Creates one shared instance on the first call and returns that same instance afterwards.
     */
    public static CustomLinkMovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new CustomLinkMovementMethod();
        return sInstance;
    }
}
