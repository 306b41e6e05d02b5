// Stand-in for the Baidu Panorama SDK (vendor SDK, BaiduLBS panorama): hears the result of the key check when the panorama engine starts (0 = allowed).
package com.baidu.lbsapi;

public interface MKGeneralListener {
    void onGetPermissionState(int iError);
}
