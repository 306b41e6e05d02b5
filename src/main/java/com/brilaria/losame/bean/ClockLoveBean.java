package com.brilaria.losame.bean;

import java.util.List;

public class ClockLoveBean {

    /**
     * data : []
     * code : 0
     * msg : 操作成功
     * extcode : 0
     * refresh_token : <refresh_token>
     */

    public int code;
    public String msg;
    public int extcode;
    public String refresh_token;
    /**
     * Untyped elements. The sample sends an empty list, so only code and msg carry the result.
     */
    public List<?> data;
}
