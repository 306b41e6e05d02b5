package com.brilaria.losame.bean;

public class WeatherBean {

    /**
     * code : 0
     * msg : Success
     * data : {"temp":"21","text":"多云"}
     * extcode : 1001
     * refresh_token : ""
     */

    public int code;
    public String msg;
    public DataBean data;
    public int extcode;
    public String refresh_token;

    /**
     * temp is a string such as "21"; parse it before comparing numerically.
     */
    public static class DataBean {
        /**
         * temp : 21
         * text : 多云
         */

        public String temp;
        public String text;
    }
}
