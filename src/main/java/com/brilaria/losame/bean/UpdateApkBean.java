/*
 * Holds a response envelope whose DataBean describes an app version: update message, version
 * string, update URL and a force-update flag.
 */
package com.brilaria.losame.bean;

public class UpdateApkBean {

    /**
     * code : 1
     * msg : 10层没人来
     * data : {"updateMessage":"","android_version":"1.0","isForceUpdate":0,"updateUrl":"该页面不美观,已优化、"}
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
         * updateMessage :
         * android_version : 1.0
         * isForceUpdate : 0
         * updateUrl : 该页面不美观,已优化、
         */

        public String updateMessage;
        public String android_version;
        /**
         * isForceUpdate is an int rather than a boolean; the sample shows 0.
         */
        public int isForceUpdate;
        public String updateUrl;
    }
}
