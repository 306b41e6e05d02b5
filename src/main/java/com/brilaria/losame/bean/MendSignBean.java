/*
 * Holds a parsed make-up sign-in response carrying the current score and a list of strings.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class MendSignBean {
    public int code;
    public String msg;
    public DataBean data;
    public String refresh_token;
    public int extcode;

    public static class DataBean {

        public int score;//当前积分
        /**
         * Null when absent; entries are kept as raw strings.
         */
        public List<String> list;
    }
}
