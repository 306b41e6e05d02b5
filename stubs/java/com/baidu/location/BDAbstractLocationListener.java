// Stand-in for the Baidu Location SDK (vendor SDK, com.baidu.location / BaiduLBS_Android.jar): receives fixes from a LocationClient on the main thread.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
