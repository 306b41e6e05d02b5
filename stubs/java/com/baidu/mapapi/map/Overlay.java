// Stand-in for the Baidu Map SDK (vendor SDK, BaiduLBS_Android.jar): base of the shapes a BaiduMap keeps in memory and draws on its MapView.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;
    int zIndex;

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        changed();
    }

    /** Takes this overlay off its map. */
    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }

    void changed() {
        if (map != null) {
            map.changed();
        }
    }
}
