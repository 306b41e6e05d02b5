/*
 * Holds a parsed response with the same data shape as PictureMoveBean; data is declared although
 * the notes above omit it, so it stays null when absent.
 */
package com.brilaria.losame.bean;

public class PictureOperationBean {
    /**
     * msg : success
     * code : 0
     * refresh_token :
     * extcode : 0
     */

    public String msg;
    public int code;
    public DataBean data;
    public String refresh_token;
    public int extcode;

    public static class DataBean {
        public int pic_count;
        public int video_count;
    }
}
