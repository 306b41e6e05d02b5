/*
 * Holds one day's track as a list of latitude and longitude pairs.
 */
package com.brilaria.losame.bean;

import java.util.List;

/**
 * 某一天的轨迹点 /api/baidu/trackGettrack/0|1。
 */
public class TrackHourMap {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Primitive doubles, so a point with missing coordinates reads as 0.0 rather than null.
         */
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
