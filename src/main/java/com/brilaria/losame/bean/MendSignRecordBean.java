/*
 * Holds a parsed make-up sign-in record response: the score cost and a list of string entries.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class MendSignRecordBean {

    public int code;
    public String msg;
    public DataBean data;
    public String refresh_token;
    public int extcode;

    public static class DataBean {
        public int num;//补签花费积分
        public List<String> list;
    }
}
