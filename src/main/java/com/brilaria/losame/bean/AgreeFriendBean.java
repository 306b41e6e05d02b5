package com.brilaria.losame.bean;

public class AgreeFriendBean {
    /**
     * data : {"entity":""}
     * code : 0
     * msg : success
     * extcode : 0
     * refresh_token ?
     */
    public int code;
    public String msg;
    public int extcode;
    public String refresh_token;
    public DataBean data;

    /**
     * data holds one entity string, which is empty in the sample.
     */
    public static class DataBean {
        /**
         * entity
         */

        public String entity;
    }
}
