/*
 * Holds one day's stay points: for each, a place name, a formatted address, start and end times
 * and a duration.
 */
package com.brilaria.losame.bean;

import java.util.List;

/**
 * 某一天的停留点 /api/baidu/staypoint/0|1。
 */
public class TrackPointBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String formatted_address;
        /**
         * Times and duration are all kept as Strings, exactly as received; any arithmetic on them
         * needs parsing first.
         */
        private String start_time;
        private String end_time;
        private String duration;

        public String getName() {
            return name;
        }

        public String getFormatted_address() {
            return formatted_address;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getDuration() {
            return duration;
        }
    }
}
