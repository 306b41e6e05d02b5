// Stand-in for the Baidu Map SDK (vendor SDK, BaiduLBS_Android.jar): options that BaiduMap.addOverlay turns into an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
