/*
 * Holds a response envelope whose DataBean pairs an InfoBean of picture and video totals with a
 * list of ListBean media entries. Each entry carries format, size, duration, measurement,
 * timestamps, album and user ids, type and url.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class UpdatePictureBean {

    /**
     * code : 0
     * msg : Success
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
         * info : {"pic_count":2,"video_count":1}
         */

        public InfoBean info;
        public List<ListBean> list;

        public static class InfoBean {
            /**
             * pic_count : 2
             * video_count : 1
             */

            public int pic_count;
            public int video_count;
        }

        public static class ListBean {
            /**
             * format : jpg
             * size : 383363
             * duration : 0
             * measurement : 1080x1920
             * created_at : 星期二 2018-10-23 14:27, 星期二 2018-10-23 14:27
             * updated_at : 星期二 2018-10-23 14:27
             * cp_album_id : 2
             * type : 1
             * big_user_id : 2
             * small_user_id : 1
             * take_at : 2018-10-23 14:27:43
             */

            public String format;
            public int size;
            public int duration;
            /**
             * measurement is one width-by-height string such as 1080x1920, not two ints.
             */
            public String measurement;
            public String created_at;
            public String updated_at;
            /**
             * cp_album_id is a String here but an int in TestBean.InfoBean, so the two types
             * cannot be compared directly.
             */
            public String cp_album_id;
            public int type;
            public String url;
            public int big_user_id;
            public int small_user_id;
            public String take_at;
        }
    }
}
