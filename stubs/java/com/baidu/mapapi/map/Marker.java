// Stand-in for the Baidu Map SDK (vendor SDK, BaiduLBS_Android.jar): a marker overlay: an icon at a position, lifted by yOffset pixels.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    int yOffset;

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public int getYOffset() {
        return yOffset;
    }
}
