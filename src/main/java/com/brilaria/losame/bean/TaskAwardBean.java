/*
 * Holds a response envelope whose data is an untyped list, so entries have no declared shape; the
 * sample shows it empty.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class TaskAwardBean {

    /**
     * code : 0
     * msg : Success
     * data : []
     * extcode : 1001
     * refresh_token : ""
     */

    public int code;
    public String msg;
    public int extcode;
    public String refresh_token;
    public List<?> data;
}
