// Stand-in for PictureSelector 2.5 (com.github.LuckSiege.PictureSelector): an ImageView reporting taps (no zoom here).
package com.luck.picture.lib.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private float lastX = -1f;
    private float lastY = -1f;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /** The listener hears every click; x and y are the last touch point as fractions of the view (0.5 when none). */
    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        if (listener == null) {
            setOnClickListener(null);
            return;
        }
        setOnClickListener(v -> {
            float x = getWidth() > 0 && lastX >= 0 ? lastX / getWidth() : 0.5f;
            float y = getHeight() > 0 && lastY >= 0 ? lastY / getHeight() : 0.5f;
            listener.onPhotoTap(this, x, y);
        });
    }
}
