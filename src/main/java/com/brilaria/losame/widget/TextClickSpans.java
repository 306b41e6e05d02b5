package com.brilaria.losame.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable name in a comment: highlighted, without underline.
 */
public abstract class TextClickSpans extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#FF6F91"));
        ds.setUnderlineText(false);
    }
}
