/*
 * Holds the day-by-day track list: a response code and rows that each carry a date in two forms, a
 * distance string, and a start point and an end point. DataBean and PointBean are both
 * Serializable, so one day's row can be passed whole to another screen.
 */
package com.brilaria.losame.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 按天的轨迹记录 /api/baidu/history/0|1。
 */
public class HistoryTrackBan {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String date;
        private String date_format;
        private String distance;
        private PointBean start_point;
        private PointBean end_point;

        public String getDate() {
            return date;
        }

        public String getDate_format() {
            return date_format;
        }

        public String getDistance() {
            return distance;
        }

        public PointBean getStart_point() {
            return start_point;
        }

        public PointBean getEnd_point() {
            return end_point;
        }
    }

    /**
     * PointBean stores formatted_address and time but exposes only getName, so those two fields
     * cannot be read through this class.
     */
    public static class PointBean implements Serializable {
        private String name;
        private String formatted_address;
        private String time;

        public String getName() {
            return name;
        }
    }
}
