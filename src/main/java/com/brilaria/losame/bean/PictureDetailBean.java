/*
 * Holds a parsed photo list grouped by day: each group has a date string and its photos. Each
 * photo carries ids, media type, format, dimensions, size, upload and capture times, url,
 * thumbnail and a background flag. The bean keeps groups and photos in received order and does not
 * regroup them.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class PictureDetailBean {

    /**
     * msg : success
     * code : 0
     * data : [{"date":"2019-08-28","photos":[{"id":33,"big_user_id":0,"cp_album_id":3,"take_at_format":"2019-08-28","type":1,"duration":"","format":".png","measurement":"720x1280","size":"981 KB","created_at_format":"2019-08-28 11:32:16","created_at":"1970-01-01 08:00:00","updated_at":"1970-01-01 08:00:00","take_at":"1970-01-01 08:00:00","small_user_id":0,"is_bg":0}]}]
     * refresh_token :
     * extcode : 0
     */

    public String msg;
    public int code;
    public String refresh_token;
    public int extcode;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * date : 2019-08-28
         * photos : [{"id":33,"big_user_id":0,"cp_album_id":3,"take_at_format":"2019-08-28","type":1,"duration":"","format":".png","measurement":"720x1280","size":"981 KB","created_at_format":"2019-08-28 11:32:16","created_at":"1970-01-01 08:00:00","updated_at":"1970-01-01 08:00:00","take_at":"1970-01-01 08:00:00","small_user_id":0,"is_bg":0}]
         */

        public String date;
        /**
         * Null when a group has no photos key; check before iterating.
         */
        public List<PhotosBean> photos;

        public static class PhotosBean {
            /**
             * id : 33
             * big_user_id : 0
             * cp_album_id : 3
             * take_at_format : 2019-08-28
             * type : 1
             * duration :
             * format : .png
             * measurement : 720x1280
             * size : 981 KB
             * created_at_format : 2019-08-28 11:32:16
             * url :
             * thumb :
             * created_at : 1970-01-01 08:00:00
             * updated_at : 1970-01-01 08:00:00
             * take_at : 1970-01-01 08:00:00
             * small_user_id : 0
             * is_bg : 0
             */

            public int id;
            public int big_user_id;
            public int cp_album_id;
            public String take_at_format;
            public int type;
            /**
             * duration is a string here and empty for a picture in the sample, while
             * PhotoAlbumBean uses an int.
             */
            public String duration;
            public String format;
            /**
             * measurement is a string like 720x1280 and size keeps its unit, as in 981 KB, so both
             * need parsing for numeric use.
             */
            public String measurement;
            public String size;
            public String created_at_format;
            public String url;
            public String thumb;
            /**
             * In the sample the raw created_at differs from created_at_format, so the raw and
             * formatted times cannot be swapped for each other.
             */
            public String created_at;
            public String updated_at;
            public String take_at;
            /**
             * Not in the sample notes; stays null when absent.
             */
            public String date;
            public int small_user_id;
            /**
             * Int flag, 0 in the sample.
             */
            public int is_bg;
        }
    }
}
