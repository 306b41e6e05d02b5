// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3:dialog): font size (sp) and colour for a dialog text.
package com.kongzue.dialog.util;

import android.widget.TextView;

public class TextInfo {
    private int fontSize = -1;
    private int fontColor = 1;

    public TextInfo setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextInfo setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    /** Applies the set values to a text view; 1 marks an unset colour. */
    public void applyTo(TextView tv) {
        if (fontSize > 0) tv.setTextSize(fontSize);
        if (fontColor != 1) tv.setTextColor(fontColor);
    }
}
