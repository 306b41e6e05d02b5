/*
 * Decodes a raw GIF into a Movie and redraws itself every 50 ms while visible. Each frame is taken
 * from the time since the first draw after loading, wrapped by the GIF's duration and scaled
 * uniformly. setMovieResource resets that start time and asks for a new layout, so onMeasure can
 * size the view from the GIF.
 */
package com.brilaria.losame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF from a raw resource with android.graphics.Movie, looping, scaled to fit the view.
 */
public class GifView extends View {
    private Movie movie;
    private long start;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovieResource(int rawId) {
        try (InputStream in = getResources().openRawResource(rawId)) {
            movie = Movie.decodeStream(in);
        } catch (IOException ignored) {
        }
        // Zero means "not started", so the next onDraw takes its own time as frame 0 of the new
        // GIF.
        start = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null || movie.width() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() == 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (start == 0) {
            start = now;
        }
        // A GIF that reports no duration loops over 1000 ms, which also keeps the modulo below
        // from dividing by zero. For example, 2500 ms after start a 1000 ms GIF shows its frame at
        // 500 ms.
        int duration = movie.duration() == 0 ? 1000 : movie.duration();
        movie.setTime((int) ((now - start) % duration));
        // One factor for both axes keeps the aspect ratio: a 100×100 GIF in a 300×200 view gets
        // scale 2 and fills 200×200 from the top-left corner.
        float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(50);
        }
    }
}
