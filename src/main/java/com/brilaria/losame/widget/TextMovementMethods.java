package com.brilaria.losame.widget;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement that remembers whether the last tap hit a clickable span, so the text's own click
 * can leave that tap to the span.
 */
public class TextMovementMethods extends LinkMovementMethod {
    private boolean spanClick;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = widget.getLayout().getLineForVertical(y);
            int offset = widget.getLayout().getOffsetForHorizontal(line, x);
            spanClick = buffer.getSpans(offset, offset, ClickableSpan.class).length > 0;
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public boolean isSpanClick() {
        return spanClick;
    }
}
