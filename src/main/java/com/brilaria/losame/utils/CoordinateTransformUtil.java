/*
 * Converts longitude and latitude from WGS84 to GCJ02 and from GCJ02 to BD09, and wgs84tobd09
 * chains the two steps. Every method takes and returns longitude first. The GCJ02 step leaves
 * points outside a rough bounding box unchanged, but gcj02tobd09 always adds its offset.
 */
package com.brilaria.losame.utils;

/**
 * 坐标转换：WGS84 -> GCJ02 -> BD09
 */
public class CoordinateTransformUtil {
    /**
     * Scales the BD09 sine and cosine perturbations of radius and angle.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    /**
     * A is the ellipsoid's semi-major axis in metres and EE its eccentricity squared, used to turn
     * raw offsets into degrees.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /** 返回 {经度, 纬度} */
    public static double[] wgs84tobd09(double lng, double lat) {
        double[] gcj = wgs84togcj02(lng, lat);
        return gcj02tobd09(gcj[0], gcj[1]);
    }

    public static double[] gcj02tobd09(double lng, double lat) {
        // Works in polar form: the radius and angle each get a small perturbation, then fixed
        // shifts of 0.0065 and 0.006 are added to the result.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new double[]{z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }

    public static double[] wgs84togcj02(double lng, double lat) {
        // Outside the box no offset applies, and the input comes back as it is.
        if (outOfChina(lng, lat)) {
            return new double[]{lng, lat};
        }
        // Both raw offsets are polynomials plus sine series measured from 105E, 35N, and the lines
        // below scale them into degrees.
        double dlat = transformlat(lng - 105.0, lat - 35.0);
        double dlng = transformlng(lng - 105.0, lat - 35.0);
        double radlat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radlat);
        magic = 1 - EE * magic * magic;
        double sqrtmagic = Math.sqrt(magic);
        // Latitude is divided by the meridian radius of curvature times pi/180; longitude uses the
        // parallel radius, which shrinks with cos(lat).
        dlat = (dlat * 180.0) / ((A * (1 - EE)) / (magic * sqrtmagic) * Math.PI);
        dlng = (dlng * 180.0) / (A / sqrtmagic * Math.cos(radlat) * Math.PI);
        return new double[]{lng + dlng, lat + dlat};
    }

    private static double transformlat(double lng, double lat) {
        double ret = -100.0 + 2.0 * lng + 3.0 * lat + 0.2 * lat * lat + 0.1 * lng * lat + 0.2 * Math.sqrt(Math.abs(lng));
        ret += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math.sin(2.0 * lng * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lat * Math.PI) + 40.0 * Math.sin(lat / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(lat / 12.0 * Math.PI) + 320 * Math.sin(lat * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformlng(double lng, double lat) {
        double ret = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng + 0.1 * lng * lat + 0.1 * Math.sqrt(Math.abs(lng));
        ret += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math.sin(2.0 * lng * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lng * Math.PI) + 40.0 * Math.sin(lng / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(lng / 12.0 * Math.PI) + 300.0 * Math.sin(lng / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    private static boolean outOfChina(double lng, double lat) {
        // This is a rectangle in degrees, not a border, so some nearby territory counts as inside.
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
