/*
 * Draws a battery icon sized to the view: an outline, a terminal nub on the right and a fill whose
 * width follows the power level. setPower clamps the level and asks for a redraw, and onDraw
 * recomputes every size from the current width and height.
 */
package com.brilaria.losame.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 电池电量图标：外框加按电量（0-100）填充的电芯，20% 及以下用警示色。
 */
public class BatteryView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPower = 100;

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPower(int power) {
        // Clamps the level, so -5 becomes 0 and 130 becomes 100.
        mPower = Math.max(0, Math.min(100, power));
        invalidate();
    }

    public int getPower() {
        return mPower;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        // The nub takes a tenth of the width, and the stroke is a tenth of the height but never
        // under 1 px.
        float head = w / 10f, stroke = Math.max(1f, h / 10f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#666666"));
        canvas.drawRect(stroke / 2, stroke / 2, w - head - stroke / 2, h - stroke / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w - head, h / 3f, w, h * 2 / 3f, paint);
        paint.setColor(Color.parseColor(mPower <= 20 ? "#EE5A77" : "#4CD964"));
        float inner = w - head - stroke * 2;
        // For example, with w=100, h=40 and power 50: head is 10, stroke is 4, inner is 82, and
        // the fill runs from x=6 to 6+41-4=43. The max keeps very low levels from going negative.
        canvas.drawRect(stroke * 1.5f, stroke * 1.5f, stroke * 1.5f + Math.max(0f, inner * mPower / 100f - stroke), h - stroke * 1.5f, paint);
    }
}
