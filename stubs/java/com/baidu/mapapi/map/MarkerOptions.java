// Stand-in for the Baidu Map SDK (vendor SDK, BaiduLBS_Android.jar): builder of a Marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private int yOffset;
    private int zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions yOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * Builds without checking position or icon; the SDK rejects a marker that lacks a position.
     */
    @Override
    Overlay createOverlay() {
        Marker m = new Marker();
        m.position = position;
        m.icon = icon;
        m.yOffset = yOffset;
        m.zIndex = zIndex;
        return m;
    }
}
