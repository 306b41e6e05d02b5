// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3:dialog): a Dialog holding the app's own layout, bound through OnBindView.
package com.kongzue.dialog.v3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class CustomDialog extends BaseDialog {
    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private final AppCompatActivity activity;
    private final int layoutId;
    private final OnBindView onBindView;
    private ALIGN align = ALIGN.DEFAULT;
    private boolean cancelable = DialogSettings.cancelable;
    private View customView;

    private CustomDialog(AppCompatActivity activity, int layoutId, OnBindView onBindView) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.onBindView = onBindView;
    }

    public static CustomDialog build(AppCompatActivity activity, int layoutId, OnBindView onBindView) {
        return new CustomDialog(activity, layoutId, onBindView);
    }

    public CustomDialog setAlign(ALIGN align) {
        this.align = align == null ? ALIGN.DEFAULT : align;
        return this;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) dialog.setCancelable(cancelable);
        return this;
    }

    /** Inflates the layout (inside a full-width frame, so its own width and margins hold), binds it, shows. */
    public CustomDialog show() {
        if (activity == null || activity.isFinishing()) return this;
        dialog = newDialog(activity);
        FrameLayout frame = new FrameLayout(activity);
        customView = LayoutInflater.from(activity).inflate(layoutId, frame, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(customView.getLayoutParams());
        lp.gravity = gravityOf(align);
        frame.addView(customView, lp);
        dialog.setContentView(frame);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        layoutWindow(dialog, gravityOf(align), true);
        if (onBindView != null) onBindView.onBind(this, customView);
        dialog.show();
        return this;
    }
}
