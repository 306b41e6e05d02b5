/*
 * Response envelope with only code, msg, extcode and refresh_token, for replies whose data is not
 * read.
 */
package com.brilaria.losame.bean;

public class BaseBean {
    public int code;
    public String msg;
    public int extcode;
    public String refresh_token;
}
