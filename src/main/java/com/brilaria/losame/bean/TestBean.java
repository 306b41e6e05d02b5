/*
 * Holds a list-valued response in which each DataBean groups media InfoBean entries (format, url,
 * size, duration, ids) under one updated_at string.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class TestBean {


    /**
     * code : 0
     * msg : Success
     */
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * updated_at : 星期五 2018-11-2 13:45, 星期五 2018-11-02 13:45
         */

        public String updated_at;
        public List<InfoBean> info;

        public static class InfoBean {

            /**
             * format : webm
             * size : 117618
             * id : 7
             * type : 2
             * is_bg : 1
             * url : url/measurement
             * duration : 3226
             * big_user_id : 100
             * cp_album_id : 2
             * small_user_id : 100
             */

            public String thumb;
            public String format;
            /**
             * size and duration are declared as String although the sample shows numbers, unlike
             * UpdatePictureBean.ListBean where both are int, so callers must convert before
             * arithmetic.
             */
            public String size;
            public int id;
            public int type;
            public int is_bg;
            public String url;
            public String duration;
            public int big_user_id;
            public int cp_album_id;
            public int small_user_id;

        }
    }
}
