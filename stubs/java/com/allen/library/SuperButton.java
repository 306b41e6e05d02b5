// Stand-in for SuperTextView's SuperButton (com.github.lygttpod:SuperTextView:2.4.x): a button whose background is a rounded shape, optionally a pressed/disabled colour selector.
package com.allen.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {

    private float mCornersRadius;
    private int mSolidColor = Color.TRANSPARENT;
    private int mStrokeWidth;
    private int mStrokeColor = Color.TRANSPARENT;
    private boolean mUseSelector;
    private int mNormalColor;
    private int mPressedColor;
    private int mDisableColor;

    public SuperButton(Context context) {
        this(context, null);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SuperButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Only these eight attributes are read; the library's per-corner radii, shape type,
        // gradient and dashed stroke attributes are ignored, so the background is always a
        // rectangle with a single corner radius.
        StyledAttrs a = new StyledAttrs(context, attrs, "sCornersRadius", "sSolidColor", "sStrokeWidth",
                "sStrokeColor", "sUseSelector", "sSelectorNormalColor", "sSelectorPressedColor",
                "sSelectorDisableColor");
        boolean anyShape = a.has("sCornersRadius") || a.has("sSolidColor") || a.has("sStrokeWidth")
                || a.has("sUseSelector");
        mCornersRadius = a.getDimension("sCornersRadius", 0);
        mSolidColor = a.getColor("sSolidColor", Color.TRANSPARENT);
        mStrokeWidth = (int) a.getDimension("sStrokeWidth", 0);
        mStrokeColor = a.getColor("sStrokeColor", Color.TRANSPARENT);
        mUseSelector = a.getBoolean("sUseSelector", false);
        mNormalColor = a.getColor("sSelectorNormalColor", mSolidColor);
        mPressedColor = a.getColor("sSelectorPressedColor", mNormalColor);
        mDisableColor = a.getColor("sSelectorDisableColor", mNormalColor);
        a.recycle();
        if (anyShape) setUseShape();
    }

    private Drawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(mCornersRadius);
        drawable.setColor(color);
        if (mStrokeWidth > 0) drawable.setStroke(mStrokeWidth, mStrokeColor);
        return drawable;
    }

    /** (Re)applies the shape background: a pressed/disabled/normal selector when sUseSelector is set. */
    public void setUseShape() {
        if (mUseSelector) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{-android.R.attr.state_enabled}, shape(mDisableColor));
            states.addState(new int[]{android.R.attr.state_pressed}, shape(mPressedColor));
            states.addState(new int[]{}, shape(mNormalColor));
            setBackground(states);
        } else {
            setBackground(shape(mSolidColor));
        }
        setStateListAnimator(null);
    }
}
