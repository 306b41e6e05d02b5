// Stand-in for the Baidu Map SDK search module (vendor SDK, BaiduLBS_Android.jar): a named place found by a search.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;

    public String getName() {
        return name;
    }
}
