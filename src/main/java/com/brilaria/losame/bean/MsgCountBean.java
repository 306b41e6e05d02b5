/*
 * Holds parsed message counters from one response; a missing counter reads as 0, indistinguishable
 * from a real zero.
 */
package com.brilaria.losame.bean;

public class MsgCountBean {

    public int code;
    public String msg;
    public DataBean data;
    public String refresh_token;
    public int extcode;

    public static class DataBean {

        public int cp_wish_total;
        public int cp_wish_complete_total;
        public int cp_day_total;
    }
}
