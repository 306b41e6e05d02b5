// Stand-in for the Baidu Location SDK (vendor SDK, com.baidu.location / BaiduLBS_Android.jar): one fix: position, accuracy, time, and (when asked for) address and nearby places.
package com.baidu.location;

import java.util.List;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;

    /**
     * These fields have no public setters here, unlike the SDK's BDLocation, so only code in this
     * package can fill a fix.
     */
    double latitude;
    double longitude;
    float radius;
    int locType;
    String time;
    String addrStr;
    Address address;
    List<Poi> poiList;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return time;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public Address getAddress() {
        return address;
    }

    public String getCity() {
        return address == null ? null : address.city;
    }

    public String getDistrict() {
        return address == null ? null : address.district;
    }

    public String getTown() {
        return address == null ? null : address.town;
    }

    public String getStreet() {
        return address == null ? null : address.street;
    }

    public String getStreetNumber() {
        return address == null ? null : address.streetNumber;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
