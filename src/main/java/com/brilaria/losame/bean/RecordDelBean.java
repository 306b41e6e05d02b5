/*
 * Holds a response envelope of code, msg, extcode and refresh_token, with data nested as a
 * DataBean that carries a single is_clear int.
 */
package com.brilaria.losame.bean;

public class RecordDelBean {

    /**
     * code : 0
     * msg : Success
     * data : {"is_clear":0}
     * extcode : 1001
     * refresh_token : ""
     */

    public int code;
    public String msg;
    public DataBean data;
    public int extcode;
    public String refresh_token;

    public static class DataBean {
        /**
         * is_clear : 0
         */

        public int is_clear;
    }
}
