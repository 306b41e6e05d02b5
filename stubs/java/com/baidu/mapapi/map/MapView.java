// Stand-in for the Baidu Map SDK (vendor SDK, BaiduLBS_Android.jar): a plain view with a flat background that draws its BaiduMap's overlays; dragging moves the centre, tapping a marker clicks it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends FrameLayout {
    private static final int NORMAL_COLOR = 0xFFF2EFE9;
    private static final int SATELLITE_COLOR = 0xFF3E4B3A;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoView;
    private String customStylePath;
    private boolean customStyleEnabled;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(NORMAL_COLOR);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * This method is empty in this stub, whereas the real MapView resumes its rendering here.
     */
    public void onResume() {
    }

    /**
     * This method is empty in this stub, whereas the real MapView pauses its rendering here.
     */
    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }

    /**
     * Only the path is stored in this stub; no style file is read or applied, unlike the real map,
     * which restyles itself from it.
     */
    public void setMapCustomStylePath(String path) {
        customStylePath = path;
    }

    public void setMapCustomStyleEnable(boolean enable) {
        customStyleEnabled = enable;
    }

    // ---- called by BaiduMap ----

    void mapChanged() {
        invalidate();
        if (infoView != null) {
            requestLayout();
        }
    }

    void mapTypeChanged(int type) {
        setBackgroundColor(type == BaiduMap.MAP_TYPE_SATELLITE ? SATELLITE_COLOR : NORMAL_COLOR);
    }

    void showInfoView(View view) {
        if (infoView != null) {
            removeView(infoView);
        }
        infoView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    // ---- projection (Web Mercator, 256 dp tiles) ----

    private double worldSize() {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.getMapStatus().zoom);
    }

    private static double[] mercator(LatLng p, double world) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, p.latitude))));
        return new double[]{(p.longitude + 180) / 360 * world,
                (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * world};
    }

    private PointF toScreen(LatLng p) {
        double world = worldSize();
        double[] c = mercator(map.getMapStatus().target, world), q = mercator(p, world);
        return new PointF((float) (q[0] - c[0] + getWidth() / 2.0), (float) (q[1] - c[1] + getHeight() / 2.0));
    }

    private LatLng fromScreen(float x, float y) {
        double world = worldSize();
        double[] c = mercator(map.getMapStatus().target, world);
        double mx = c[0] + x - getWidth() / 2.0, my = c[1] + y - getHeight() / 2.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my / world))));
        return new LatLng(lat, mx / world * 360 - 180);
    }

    // ---- drawing ----

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.getInfoWindow();
        if (infoView != null && window != null && window.position != null) {
            PointF p = toScreen(window.position);
            int w = infoView.getMeasuredWidth(), h = infoView.getMeasuredHeight();
            int l = Math.round(p.x - w / 2f), t = Math.round(p.y + window.yOffset - h);
            infoView.layout(l, t, l + w, t + h);
        }
        map.onLoaded();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Circle) {
                drawCircle(canvas, (Circle) o);
            } else if (o instanceof Polyline) {
                drawPolyline(canvas, (Polyline) o);
            } else if (o instanceof Marker) {
                Marker m = (Marker) o;
                drawIcon(canvas, m.icon, m.position, m.yOffset);
            }
        }
        InfoWindow window = map.getInfoWindow();
        if (window != null && window.bitmap != null) {
            drawIcon(canvas, window.bitmap, window.position, window.yOffset);
        }
    }

    private void drawCircle(Canvas canvas, Circle c) {
        if (c.center == null) {
            return;
        }
        PointF p = toScreen(c.center);
        double metresPerPixel = Math.cos(Math.toRadians(c.center.latitude)) * 2 * Math.PI * 6378137 / worldSize();
        float r = (float) (c.radius / metresPerPixel);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(c.fillColor);
        canvas.drawCircle(p.x, p.y, r, paint);
        if (c.stroke != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(c.stroke.strokeWidth);
            paint.setColor(c.stroke.color);
            canvas.drawCircle(p.x, p.y, r, paint);
        }
    }

    private void drawPolyline(Canvas canvas, Polyline line) {
        List<LatLng> points = line.points;
        if (points == null || points.size() < 2) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = toScreen(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line.width);
        paint.setColor(line.color);
        canvas.drawPath(path, paint);
    }

    /** Icons hang with their bottom centre on the point, moved down by yOffset (negative lifts them). */
    private void drawIcon(Canvas canvas, BitmapDescriptor icon, LatLng position, int yOffset) {
        Bitmap b = icon == null || position == null ? null : icon.bitmap(getContext());
        if (b != null) {
            PointF p = toScreen(position);
            canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y + yOffset - b.getHeight(), null);
        }
    }

    private boolean hits(BitmapDescriptor icon, LatLng position, int yOffset, float x, float y) {
        Bitmap b = icon == null || position == null ? null : icon.bitmap(getContext());
        if (b == null) {
            return false;
        }
        PointF p = toScreen(position);
        float left = p.x - b.getWidth() / 2f, top = p.y + yOffset - b.getHeight();
        return x >= left && x <= left + b.getWidth() && y >= top && y <= top + b.getHeight();
    }

    // ---- touch: drag to move, tap on a marker or a bitmap info window ----

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only one-finger drags and taps are handled in this stub, so zoom never changes by touch.
        // The real map also zooms on pinch and double-tap.
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    map.gestureStart();
                }
                if (dragging) {
                    map.gestureMove(fromScreen(getWidth() / 2f - (x - lastX), getHeight() / 2f - (y - lastY)));
                    lastX = x;
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.gestureEnd();
                } else {
                    tap(x, y);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.gestureEnd();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        InfoWindow window = map.getInfoWindow();
        if (window != null && window.bitmap != null && window.listener != null
                && hits(window.bitmap, window.position, window.yOffset, x, y)) {
            window.listener.onInfoWindowClick();
            return;
        }
        List<Overlay> overlays = map.getOverlays();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof Marker) {
                Marker m = (Marker) overlays.get(i);
                if (hits(m.icon, m.position, m.yOffset, x, y)) {
                    map.clickMarker(m);
                    return;
                }
            }
        }
    }
}
