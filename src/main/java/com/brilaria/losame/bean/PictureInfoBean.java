/*
 * Holds parsed album statistics in the same shape as PhotoMsgBean, but as a separate class.
 */
package com.brilaria.losame.bean;

public class PictureInfoBean  {

    /**
     * msg : success
     * code : 0
     * data : {"video_count":0,"pic_count":33,"album_space":"50.00%","album_count":1}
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
         * video_count : 0
         * pic_count : 33
         * album_space : 50.00%
         * album_count : 1
         */

        public int album_count;
        /**
         * A percentage string here, 50.00% in the sample, not a size with a unit as in
         * PhotoMsgBean.
         */
        public String album_space;
        public int pic_count;
        public int video_count;
    }
}
