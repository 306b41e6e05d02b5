/*
 * Holds a response whose data is a list of track entries, each with distance and date strings plus
 * a start point and an end point bean.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class TrackEventsBean {

    /**
     * code : 0
     * msg : Success
     * extcode : 1001
     * refresh_token : ""
     */

    public int code;
    public String msg;
    public int extcode;
    public String refresh_token;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * distance : 30.183940171512
         * date_format : 01米 01秒
         * date : 6月 15日
         */

        public String distance;
        public StartPointBean start_point;
        public EndPointBean end_point;
        /**
         * date_format and date stay plain Strings, already formatted text in the sample, so
         * nothing here parses them into numbers or dates.
         */
        public String date_format;
        public String date;

        /**
         * StartPointBean and EndPointBean have identical fields but are separate types, so one
         * cannot be assigned to the other.
         */
        public static class StartPointBean {

            public String formatted_address;
            public String name;
            public String time;
        }

        public static class EndPointBean {

            public String formatted_address;
            public String name;
            public String time;
        }
    }
}
