/*
 * The setters store display options and return this so calls can be chained; nothing is built
 * until showAsDropDown. That call turns the current items into a new vertical list of text rows,
 * wraps it in a new PopupWindow kept in mPopupWindow, and shows it below the anchor. A tapped row
 * reports its index to the listener and then closes the popup through dismiss. When dimming is on,
 * the Activity window is faded while the popup is open and restored by the popup's dismiss
 * listener.
 */
package com.brilaria.losame.custom.rightMenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 右上角弹出菜单: 一列菜单项, 点击后回调其位置并关闭
 */
public class TopRightMenu {
    private final Activity mContext;
    private final List<MenuItem> menuItems = new ArrayList<>();
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean showIcon = true;
    private boolean dimBackground = true;
    private boolean needAnimationStyle = true;
    /**
     * Zero leaves the PopupWindow's default animation; a nonzero style is applied only while
     * needAnimationStyle is true.
     */
    private int animationStyle;
    private OnMenuItemClickListener onMenuItemClickListener;
    private PopupWindow mPopupWindow;

    public TopRightMenu(Activity context) {
        this(context, false);
    }

    public TopRightMenu(Activity context, boolean light) {
        this.mContext = context;
    }

    public TopRightMenu setHeight(int height) {
        this.height = height;
        return this;
    }

    public TopRightMenu setWidth(int width) {
        this.width = width;
        return this;
    }

    public TopRightMenu showIcon(boolean show) {
        this.showIcon = show;
        return this;
    }

    public TopRightMenu dimBackground(boolean dim) {
        this.dimBackground = dim;
        return this;
    }

    public TopRightMenu needAnimationStyle(boolean need) {
        this.needAnimationStyle = need;
        return this;
    }

    public TopRightMenu setAnimationStyle(int style) {
        this.animationStyle = style;
        return this;
    }

    /**
     * Items are appended, so calling this twice keeps both batches; row positions follow list
     * order.
     */
    public TopRightMenu addMenuList(List<MenuItem> list) {
        menuItems.addAll(list);
        return this;
    }

    public TopRightMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
        return this;
    }

    public TopRightMenu showAsDropDown(View anchor, int xoff, int yoff) {
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        float density = mContext.getResources().getDisplayMetrics().density;
        for (int i = 0; i < menuItems.size(); i++) {
            MenuItem item = menuItems.get(i);
            TextView textView = new TextView(mContext);
            textView.setText(item.getText());
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(15);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // Padding is 12dp on every side and the icon gap is half of that; at density 2 this
            // gives 24px and 12px.
            int pad = (int) (12 * density);
            textView.setPadding(pad, pad, pad, pad);
            if (showIcon && item.getIcon() != 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
                textView.setCompoundDrawablePadding(pad / 2);
            }
            final int position = i;
            textView.setOnClickListener(v -> {
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onMenuItemClick(position);
                }
                dismiss();
            });
            // Each row gets zero height and weight 1, so a fixed height set through setHeight is
            // shared equally; for example, 300px over 3 items gives 100px each.
            content.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        // The popup is focusable, so it takes touches and the back key while it is open.
        mPopupWindow = new PopupWindow(content, width, height, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside close the popup; the background drawable is set so this also works on
        // older Android versions.
        mPopupWindow.setOutsideTouchable(true);
        if (needAnimationStyle && animationStyle != 0) {
            mPopupWindow.setAnimationStyle(animationStyle);
        }
        if (dimBackground) {
            // Dimming changes the alpha of the whole Activity window, not just the area behind the
            // popup.
            setBackgroundAlpha(0.75f);
            mPopupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
        }
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        return this;
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().setAttributes(lp);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }
}
