// Stand-in for the Baidu Map SDK (vendor SDK, BaiduLBS_Android.jar): coordinate systems the map can be told to use.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
