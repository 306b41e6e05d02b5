/*
 * Holds a response envelope whose DataBean carries a single int pass result, 0 in the sample, with
 * no conversion to boolean.
 */
package com.brilaria.losame.bean;

public class VerifyPwdBean {

    /**
     * code : 0
     * msg : SuccessSuccessSuccessSuccess
     * data : {"pass":0}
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
         * pass : 0
         */

        public int pass;


    }
}
