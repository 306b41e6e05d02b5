// Stand-in for SuperTextView (com.github.lygttpod:SuperTextView:2.4.x): a settings row with left/left-top/center/right texts, left and right icons and an optional switch.
package com.allen.library;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public class SuperTextView extends RelativeLayout {

    private static final int TYPE_SWITCH = 1;

    private final ImageView mLeftIcon;
    private final TextView mLeftTopText;
    private final TextView mLeftText;
    private final TextView mCenterText;
    private final TextView mRightText;
    private final ImageView mRightIcon;
    private SwitchCompat mSwitch;
    private OnSwitchCheckedChangeListener mSwitchListener;
    private int mRightDrawableWidth;
    private int mRightDrawableHeight;
    private final int mMargin;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this subset of the library's attributes is read; the bottom texts, the top texts of
        // the center and right, and the divider lines that the library's SuperTextView supports
        // are not read here, so setting them in a layout has no effect.
        StyledAttrs a = new StyledAttrs(context, attrs,
                "sLeftTextString", "sLeftTopTextString", "sCenterTextString", "sRightTextString",
                "sLeftTextColor", "sLeftTopTextColor", "sCenterTextColor", "sRightTextColor",
                "sLeftTextSize", "sLeftTopTextSize", "sCenterTextSize", "sRightTextSize",
                "sLeftTextIsBold", "sLeftTopTextIsBold",
                "sLeftIconRes", "sLeftIconWidth", "sLeftIconHeight", "sRightIconRes",
                "sRightTvDrawableRight", "sRightTvDrawableWidth", "sRightTvDrawableHeight",
                "sRightViewType", "sSwitchIsChecked");
        mMargin = dp(15);
        if (getMinimumHeight() == 0) setMinimumHeight(dp(50));

        mLeftIcon = new ImageView(context);
        mLeftIcon.setId(View.generateViewId());
        mLeftIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams iconLp = new LayoutParams((int) a.getDimension("sLeftIconWidth", LayoutParams.WRAP_CONTENT),
                (int) a.getDimension("sLeftIconHeight", LayoutParams.WRAP_CONTENT));
        iconLp.addRule(ALIGN_PARENT_LEFT);
        iconLp.addRule(CENTER_VERTICAL);
        iconLp.leftMargin = mMargin;
        Drawable leftIcon = a.getDrawable("sLeftIconRes");
        mLeftIcon.setImageDrawable(leftIcon);
        mLeftIcon.setVisibility(leftIcon == null ? GONE : VISIBLE);
        addView(mLeftIcon, iconLp);

        LinearLayout leftGroup = new LinearLayout(context);
        leftGroup.setOrientation(LinearLayout.VERTICAL);
        LayoutParams groupLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        groupLp.addRule(RIGHT_OF, mLeftIcon.getId());
        groupLp.addRule(CENTER_VERTICAL);
        groupLp.leftMargin = mMargin;
        addView(leftGroup, groupLp);
        mLeftTopText = text(a, "sLeftTopTextString", "sLeftTopTextColor", 0xFF333333, "sLeftTopTextSize", 15);
        mLeftTopText.setTypeface(null, a.getBoolean("sLeftTopTextIsBold", false) ? Typeface.BOLD : Typeface.NORMAL);
        mLeftTopText.setVisibility(TextUtils.isEmpty(mLeftTopText.getText()) ? GONE : VISIBLE);
        leftGroup.addView(mLeftTopText);
        mLeftText = text(a, "sLeftTextString", "sLeftTextColor", 0xFF333333, "sLeftTextSize", 15);
        mLeftText.setTypeface(null, a.getBoolean("sLeftTextIsBold", false) ? Typeface.BOLD : Typeface.NORMAL);
        leftGroup.addView(mLeftText);

        mCenterText = text(a, "sCenterTextString", "sCenterTextColor", 0xFF333333, "sCenterTextSize", 15);
        LayoutParams centerLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerLp.addRule(CENTER_IN_PARENT);
        addView(mCenterText, centerLp);

        mRightIcon = new ImageView(context);
        mRightIcon.setId(View.generateViewId());
        LayoutParams rightIconLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightIconLp.addRule(ALIGN_PARENT_RIGHT);
        rightIconLp.addRule(CENTER_VERTICAL);
        rightIconLp.rightMargin = mMargin;
        Drawable rightIcon = a.getDrawable("sRightIconRes");
        mRightIcon.setImageDrawable(rightIcon);
        mRightIcon.setVisibility(rightIcon == null ? GONE : VISIBLE);
        addView(mRightIcon, rightIconLp);

        mRightText = text(a, "sRightTextString", "sRightTextColor", 0xFF999999, "sRightTextSize", 14);
        mRightText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        mRightText.setCompoundDrawablePadding(dp(8));
        mRightDrawableWidth = (int) a.getDimension("sRightTvDrawableWidth", 0);
        mRightDrawableHeight = (int) a.getDimension("sRightTvDrawableHeight", 0);
        addView(mRightText, rightTextParams(mRightIcon.getId()));
        Drawable rightTvDrawable = a.getDrawable("sRightTvDrawableRight");
        if (rightTvDrawable != null) setRightTvDrawableRight(rightTvDrawable);

        // Of the right view types, only the switch is built here; the library's checkbox type adds
        // nothing in this stub, and any other value leaves the right side to the icon and text.
        if (a.getInt("sRightViewType", 0) == TYPE_SWITCH) {
            getSwitch().setChecked(a.getBoolean("sSwitchIsChecked", false));
        }
        a.recycle();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView text(StyledAttrs a, String string, String color, int defColor, String size, float defSp) {
        TextView view = new TextView(getContext());
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        String value = a.getString(string);
        if (value != null) view.setText(value);
        view.setTextColor(a.getColor(color, defColor));
        if (a.has(size)) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(size, 0));
        else view.setTextSize(defSp);
        return view;
    }

    private LayoutParams rightTextParams(int leftOfId) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(LEFT_OF, leftOfId);
        lp.addRule(CENTER_VERTICAL);
        // with the right icon gone the text keeps to the right edge
        lp.alignWithParent = true;
        lp.rightMargin = mMargin;
        return lp;
    }

    /** The right-hand switch; made on first use if the layout did not ask for one. */
    private SwitchCompat getSwitch() {
        if (mSwitch == null) {
            mSwitch = new SwitchCompat(getContext());
            mSwitch.setId(View.generateViewId());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_RIGHT);
            lp.addRule(CENTER_VERTICAL);
            lp.rightMargin = mMargin;
            addView(mSwitch, lp);
            mRightIcon.setVisibility(GONE);
            mRightText.setLayoutParams(rightTextParams(mSwitch.getId()));
            mSwitch.setOnCheckedChangeListener((button, checked) -> {
                if (mSwitchListener != null) mSwitchListener.onCheckedChanged(button, checked);
            });
        }
        return mSwitch;
    }

    // ---------------------------------------------------------------- texts

    public SuperTextView setLeftString(CharSequence text) {
        mLeftText.setText(text);
        return this;
    }

    public String getLeftString() {
        return mLeftText.getText().toString();
    }

    public SuperTextView setLeftTopString(CharSequence text) {
        mLeftTopText.setText(text);
        mLeftTopText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        return this;
    }

    public String getLeftTopString() {
        return mLeftTopText.getText().toString();
    }

    public SuperTextView setCenterString(CharSequence text) {
        mCenterText.setText(text);
        return this;
    }

    public String getCenterString() {
        return mCenterText.getText().toString();
    }

    public SuperTextView setRightString(CharSequence text) {
        mRightText.setText(text);
        return this;
    }

    public String getRightString() {
        return mRightText.getText().toString();
    }

    public SuperTextView setLeftTextIsBold(boolean bold) {
        mLeftText.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        return this;
    }

    public SuperTextView setLeftTopTextIsBold(boolean bold) {
        mLeftTopText.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        return this;
    }

    // ---------------------------------------------------------------- icons

    public SuperTextView setLeftIcon(Drawable drawable) {
        mLeftIcon.setImageDrawable(drawable);
        mLeftIcon.setVisibility(drawable == null ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setRightIcon(Drawable drawable) {
        mRightIcon.setImageDrawable(drawable);
        mRightIcon.setVisibility(drawable == null || mSwitch != null ? GONE : VISIBLE);
        return this;
    }

    /** Drawable at the right of the right text (null removes it); sized by sRightTvDrawableWidth/Height if set. */
    public SuperTextView setRightTvDrawableRight(Drawable drawable) {
        if (drawable != null) {
            int w = mRightDrawableWidth > 0 ? mRightDrawableWidth : drawable.getIntrinsicWidth();
            int h = mRightDrawableHeight > 0 ? mRightDrawableHeight : drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
        }
        mRightText.setCompoundDrawables(null, null, drawable, null);
        return this;
    }

    // ---------------------------------------------------------------- switch

    public SuperTextView setSwitchIsChecked(boolean checked) {
        getSwitch().setChecked(checked);
        return this;
    }

    public boolean getSwitchIsChecked() {
        return getSwitch().isChecked();
    }

    public SuperTextView setSwitchCheckedChangeListener(OnSwitchCheckedChangeListener listener) {
        mSwitchListener = listener;
        getSwitch();
        return this;
    }

    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }
}
