package com.brilaria.losame.bean;

import java.util.List;

public class AttentionHimBean {

    /**
     * data : []
     * code : 0
     * msg : 操作成功
     * extcode : 0
     * refresh_token
     */

    public int code;
    public String msg;
    public int extcode;
    public String refresh_token;
    /**
     * Elements are untyped and the sample list is empty, so callers can only rely on the size.
     */
    public List<?> data;
}
