// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3:dialog): a bottom sheet of menu rows plus a cancel row, built in code.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;

public class BottomMenu extends BaseDialog {
    private final AppCompatActivity activity;
    private final String[] items;
    private final OnMenuItemClickListener listener;
    private String title;
    private String cancelText = "取消";
    private TextInfo menuTitleTextInfo;
    private TextInfo menuTextInfo;
    private TextInfo cancelButtonTextInfo;

    private BottomMenu(AppCompatActivity activity, String[] items, OnMenuItemClickListener listener) {
        this.activity = activity;
        this.items = items == null ? new String[0] : items;
        this.listener = listener;
    }

    /** Shows the menu at once; later setters redraw it and show() keeps it up. */
    public static BottomMenu show(AppCompatActivity activity, String[] items, OnMenuItemClickListener listener) {
        BottomMenu menu = new BottomMenu(activity, items, listener);
        menu.show();
        return menu;
    }

    public BottomMenu setTitle(String title) {
        this.title = title;
        return refresh();
    }

    public BottomMenu setCancelButtonText(String text) {
        this.cancelText = text;
        return refresh();
    }

    public BottomMenu setMenuTitleTextInfo(TextInfo info) {
        this.menuTitleTextInfo = info;
        return refresh();
    }

    public BottomMenu setMenuTextInfo(TextInfo info) {
        this.menuTextInfo = info;
        return refresh();
    }

    public BottomMenu setCancelButtonTextInfo(TextInfo info) {
        this.cancelButtonTextInfo = info;
        return refresh();
    }

    public void show() {
        if (activity == null || activity.isFinishing()) return;
        // DialogSettings.cancelable is never applied here, so the back key always closes the menu,
        // whereas the library uses that setting as the default.
        if (dialog == null) dialog = newDialog(activity);
        dialog.setContentView(buildView());
        layoutWindow(dialog, Gravity.BOTTOM, true);
        if (!dialog.isShowing()) dialog.show();
    }

    private BottomMenu refresh() {
        if (dialog != null) dialog.setContentView(buildView());
        return this;
    }

    /**
     * Every style gets this one layout built in code, and only the card corners follow
     * DialogSettings.style; the library inflates a separate layout for each style.
     */
    private View buildView() {
        Context c = activity;
        boolean dark = DialogSettings.theme == DialogSettings.THEME.DARK;
        int textColor = dark ? 0xFFEEEEEE : 0xFF333333;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(c, 8);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout list = new LinearLayout(c);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackground(card(c, dark));
        if (title != null && !title.isEmpty()) {
            TextView t = row(c, title, 0xFF999999, 14);
            if (menuTitleTextInfo != null) menuTitleTextInfo.applyTo(t);
            list.addView(t);
            list.addView(divider(c));
        }
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            TextView t = row(c, items[i], textColor, 16);
            if (menuTextInfo != null) menuTextInfo.applyTo(t);
            t.setOnClickListener(v -> {
                doDismiss();
                if (listener != null) listener.onClick(items[index], index);
            });
            if (i > 0) list.addView(divider(c));
            list.addView(t);
        }
        ScrollView scroll = new ScrollView(c);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView cancel = row(c, cancelText, textColor, 16);
        cancel.setBackground(card(c, dark));
        if (cancelButtonTextInfo != null) cancelButtonTextInfo.applyTo(cancel);
        cancel.setOnClickListener(v -> doDismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        root.addView(cancel, lp);
        return root;
    }

    private static TextView row(Context c, String text, int color, int sp) {
        TextView t = new TextView(c);
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(sp);
        t.setGravity(Gravity.CENTER);
        t.setMinHeight(dp(c, 50));
        int p = dp(c, 12);
        t.setPadding(p, p, p, p);
        return t;
    }

    private static View divider(Context c) {
        View v = new View(c);
        v.setBackgroundColor(0x1F000000);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return v;
    }
}
