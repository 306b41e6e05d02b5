/*
 * Holds parsed album statistics: the numbers of albums, pictures and videos, and a space figure.
 */
package com.brilaria.losame.bean;

public class PhotoMsgBean {

    /**
     * msg : success
     * code : 0
     * data : {"video_count":3,"pic_count":33,"album_space":"50MB","album_count":1}
     * refresh_token :
     * extcode : 0
     */

    public String msg;
    public int code;
    public DataBean data;
    public String refresh_token;
    public int extcode;

    public static class DataBean {
        /**
         * video_count : 3
         * pic_count : 33
         * album_space : 50MB
         * album_count : 1
         */

        public int album_count;
        /**
         * A string with its unit attached, 50MB in the sample, so numeric use needs the unit
         * stripped and the rest parsed; PictureInfoBean receives a percentage under the same key.
         */
        public String album_space;
        public int pic_count;
        public int video_count;
    }
}
