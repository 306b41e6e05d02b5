package com.brilaria.losame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 会向外扩散（水波）的图片。
 */
public class RippleImageView extends AppCompatImageView {
    public RippleImageView(Context context) {
        super(context);
    }

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startWaveAnimation() {
        ScaleAnimation wave = new ScaleAnimation(1f, 1.4f, 1f, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        wave.setDuration(1000);
        wave.setRepeatCount(Animation.INFINITE);
        wave.setRepeatMode(Animation.REVERSE);
        startAnimation(wave);
    }

    public void stopWaveAnimation() {
        clearAnimation();
    }
}
