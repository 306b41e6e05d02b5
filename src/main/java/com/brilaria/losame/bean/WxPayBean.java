/*
 * Holds a server reply carrying the parameters needed to start a WeChat payment, under the usual
 * code, msg and data envelope.
 */
package com.brilaria.losame.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay parameters of an order (api/recharge/...order).
 */
public class WxPayBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String appid;
        public String noncestr;
        /**
         * package is a Java keyword, so the JSON key "package" is mapped onto the field packageX.
         */
        @SerializedName("package")
        public String packageX;
        public String partnerid;
        public String prepayid;
        public String sign;
        public String timestamp;
    }
}
