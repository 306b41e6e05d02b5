// Stand-in for the Baidu Map SDK (vendor SDK, BaiduLBS_Android.jar): the map model of a MapView: overlays, info window, camera, map type and listeners, all in memory.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    // Until told otherwise the map looks at the centre of Beijing.
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private boolean loaded;
    private OnMapLoadedCallback loadedCallback;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerClickListener;
    private OnPolylineClickListener polylineClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        changed();
        return overlay;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay o : overlays) {
            o.map = null;
        }
        overlays.clear();
        hideInfoWindow();
        changed();
    }

    /** The overlays now on the map, lowest zIndex first. */
    List<Overlay> getOverlays() {
        List<Overlay> list = new ArrayList<>(overlays);
        list.sort((a, b) -> Integer.compare(a.zIndex, b.zIndex));
        return list;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.showInfoView(window.view);
        changed();
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            infoWindow = null;
            view.showInfoView(null);
            changed();
        }
    }

    InfoWindow getInfoWindow() {
        return infoWindow;
    }

    MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        moveTo(update.applyTo(status), OnMapStatusChangeListener.REASON_API_ANIMATION);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // No animation happens in this stub: the camera jumps at once, just as with setMapStatus,
        // though listeners still hear REASON_API_ANIMATION. The real map animates the move.
        setMapStatus(update);
    }

    public void setMapType(int type) {
        // In this stub only the MapView background colour changes, whereas the real map switches
        // to satellite imagery.
        view.mapTypeChanged(type);
    }

    public void setMyLocationEnabled(boolean enabled) {
        // The flag is stored but nothing reads it in this stub, unlike the real map, which turns
        // on its location layer.
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The callback runs once the MapView has been laid out (at once if it already has). */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) {
            handler.post(callback::onMapLoaded);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        // The listener is stored but never called in this stub, because MapView taps only reach
        // markers and bitmap info windows. The real map also reports polyline clicks.
        polylineClickListener = listener;
    }

    // ---- called by MapView ----

    void onLoaded() {
        if (!loaded) {
            loaded = true;
            if (loadedCallback != null) {
                handler.post(loadedCallback::onMapLoaded);
            }
        }
    }

    /** A camera change made through the API: listeners hear start, change and finish afterwards. */
    private void moveTo(MapStatus next, int reason) {
        if (next.equals(status)) {
            return;
        }
        status = next;
        changed();
        OnMapStatusChangeListener l = statusListener;
        if (l != null) {
            handler.post(() -> {
                l.onMapStatusChangeStart(next);
                l.onMapStatusChangeStart(next, reason);
                l.onMapStatusChange(next);
                l.onMapStatusChangeFinish(next);
            });
        }
    }

    void gestureStart() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_GESTURE);
        }
    }

    void gestureMove(LatLng target) {
        status = new MapStatus(target, status.zoom);
        changed();
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
        }
    }

    void gestureEnd() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        changed();
    }

    void changed() {
        view.mapChanged();
    }

    void destroy() {
        clear();
        loadedCallback = null;
        statusListener = null;
        markerClickListener = null;
        polylineClickListener = null;
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }
}
