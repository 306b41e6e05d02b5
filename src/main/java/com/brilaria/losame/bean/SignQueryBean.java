/*
 * Holds a response envelope of code, msg, extcode and refresh_token; its DataBean carries
 * no_sign_num plus a num field that the sample payload does not list.
 */
package com.brilaria.losame.bean;

public class SignQueryBean {

    /**
     * code : 0
     * msg : SuccessSuccessSuccess
     * data : {"no_sign_num":0}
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
         * no_sign_num : 0
         */

        public int no_sign_num;
        public int num;
    }
}
