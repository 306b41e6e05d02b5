/*
 * While running, each onDraw draws three fading rings timed from startWaveAnimation and schedules
 * the next frame 50 ms later. stopWaveAnimation clears the flag, so the next draw paints nothing
 * and posts no further frame.
 */
package com.brilaria.losame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws rings that spread from the centre and fade while the wave animation runs (a sleeping
 * partner's avatar).
 */
public class RippleImageView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private long start;

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#EA4146"));
    }

    public void startWaveAnimation() {
        // A second start while running keeps the first start time, so the rings do not jump.
        if (!running) {
            running = true;
            start = System.currentTimeMillis();
            invalidate();
        }
    }

    public void stopWaveAnimation() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running) {
            return;
        }
        float max = Math.min(getWidth(), getHeight()) / 2f;
        long elapsed = System.currentTimeMillis() - start;
        for (int i = 0; i < 3; i++) {
            // Rings are 600 ms apart in an 1800 ms cycle. At 300 ms elapsed they sit at 1/6, 1/2
            // and 5/6 of the radius, with alpha 100, 60 and 20.
            float fraction = ((elapsed + i * 600) % 1800) / 1800f;
            paint.setAlpha((int) (120 * (1 - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * fraction, paint);
        }
        postInvalidateDelayed(50);
    }
}
