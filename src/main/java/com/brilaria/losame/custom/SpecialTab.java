/*
 * Draws one bottom-navigation tab as an icon above a small label. It swaps the icon and the label
 * colour between a normal and a checked state. initialize loads both drawables and the title, then
 * shows the unchecked state. The colour setters redraw using the stored mChecked, so changes
 * appear at once. Message badges are not shown.
 */
package com.brilaria.losame.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * 主页底部标签：图标在上，文字在下；选中时换成选中图标和颜色
 */
public class SpecialTab extends BaseTabItem {
    private final ImageView mIcon;
    private final TextView mTitle;
    private Drawable mDefaultDrawable;
    private Drawable mCheckedDrawable;
    /**
     * Both colours start as the same translucent black, so the checked state changes only the icon
     * until setTextCheckedColor is called.
     */
    private int mDefaultTextColor = 0x56000000;
    private int mCheckedTextColor = 0x56000000;
    private boolean mChecked;

    public SpecialTab(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        // Converts 24 dp to pixels for the icon's square size.
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.addView(mIcon, new LinearLayout.LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setTextSize(11);
        layout.addView(mTitle);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initialize(int drawableRes, int checkedDrawableRes, String title) {
        mDefaultDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        mCheckedDrawable = ContextCompat.getDrawable(getContext(), checkedDrawableRes);
        mTitle.setText(title);
        // Shows the unchecked look straight away; before initialize runs, both drawables are null
        // and the icon stays empty.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        mIcon.setImageDrawable(checked ? mCheckedDrawable : mDefaultDrawable);
        mTitle.setTextColor(checked ? mCheckedTextColor : mDefaultTextColor);
    }

    /**
     * Left empty, so message counts and the unread flag have no visible effect on this tab.
     */
    @Override
    public void setMessageNumber(int number) {
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
    }

    @Override
    public String getTitle() {
        return mTitle.getText().toString();
    }

    public void setTextDefaultColor(int color) {
        mDefaultTextColor = color;
        // Re-applies the current state so the new colour shows without waiting for a checked
        // change.
        setChecked(mChecked);
    }

    public void setTextCheckedColor(int color) {
        mCheckedTextColor = color;
        setChecked(mChecked);
    }
}
