/*
 * Holds one parsed package offer: identity, price, duration, ordering and purchase attributes, all
 * as received.
 */
package com.brilaria.losame.bean;

public class MendSignMealBean {

    public int code;
    public String msg;
    public DataBean data;
    public String refresh_token;
    public int extcode;

    public static class DataBean {

        public int id;
        public String name;
        /**
         * Amounts are strings, not numbers, so arithmetic or comparison needs parsing and must
         * handle a null or malformed value.
         */
        public String amount;
        public String original_amount;
        public int days;
        public int sort;
        public int is_renewal;
        public int type;
        public String income;
        public int buy_count;
        public int buy_type;
        public int usertype;
        public int method;
        public String ios_identity;
        public int status;
    }
}
