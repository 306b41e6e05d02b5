/*
 * Holds the status, message and key/token pair of an upload-token response.
 */
package com.brilaria.losame.dataModel;

public class QiNiuTokenBean {

    public int status_code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String key;
        public String token;
    }
}
