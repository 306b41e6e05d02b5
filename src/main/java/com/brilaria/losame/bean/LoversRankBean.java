package com.brilaria.losame.bean;

/**
 * Wraps one rank record. data is an object, not a list.
 */
public class LoversRankBean {

    /**
     * msg : success
     * code : 0
     * data : {"tuang":10,"score":12,"level":135,"max":100,"min":0,"title":"勇攀险峰"}
     * refresh_token :
     * extcode : 0
     */

    public String msg;
    public int code;
    public DataBean data;
    public String refresh_token;
    public int extcode;

    public static class DataBean {
        /**
         * tuang : 10
         * score : 12
         * level : 135
         * max : 100
         * min : 0
         * title : 勇攀险峰
         */

        public int tuang;
        /**
         * In the sample, score 12 lies between min 0 and max 100.
         */
        public int score;
        public int level;
        public int max;
        public int min;
        public String title;
    }
}
