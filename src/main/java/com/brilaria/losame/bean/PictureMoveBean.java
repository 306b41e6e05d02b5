/*
 * Holds a parsed response whose data carries picture and video counts; each count reads as 0 when
 * its key is absent.
 */
package com.brilaria.losame.bean;

public class PictureMoveBean {


    /**
     * msg : success
     * code : 0
     * data : {"pic_count":33,"video_count":0}
     * refresh_token :
     * extcode : 0
     */

    public String msg;
    public int code;
    /**
     * Null when the response has no data key.
     */
    public DataBean data;
    public String refresh_token;
    public int extcode;

    public static class DataBean {
        /**
         * pic_count : 33
         * video_count : 0
         */

        public int pic_count;
        public int video_count;
    }
}
