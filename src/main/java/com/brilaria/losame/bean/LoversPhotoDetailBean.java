/*
 * Response model listing album media items. Each item has ids, a url and thumb, size and
 * measurement strings, int flags, string timestamps, format and duration, and a take_at string.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class LoversPhotoDetailBean {



    /**
     * data : [{"id":1,"cp_album_id":27,"url":"","size":"729K","measurement":"1024*576","created_at":1559122988,"updated_at":1561106105,"is_bg":0,"small_user_id":2,"big_user_id":1,"thumb":"","type":1,"format":"","duration":"","take_at":"0"}]
     * code : 0
     * msg : 操作成功
     * extcode : 0
     * refresh_token : <refresh_token>
     */

    public int code;
    public String msg;
    public int extcode;
    public String refresh_token;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 1
         * cp_album_id : 27
         * url
         * size : 729K
         * measurement : 1024*576
         * created_at : 1559122988
         * updated_at : 1561106105
         * is_bg : 0
         * small_user_id : 2
         * big_user_id : 1
         * thumb
         * type : 1
         * format :
         * duration :
         * take_at : 0
         */

        public int id;
        public int cp_album_id;
        public String url;
        /**
         * Size includes its unit, as in "729K", so strip the suffix before parsing.
         */
        public String size;
        /**
         * Width and height joined by "*", e.g. "1024*576". Split on "\\*" because "*" is a regex
         * metacharacter; this gives 1024 and 576.
         */
        public String measurement;
        /**
         * Unix seconds as a string, e.g. "1559122988".
         */
        public String created_at;
        public String updated_at;
        public int is_bg;
        public int small_user_id;
        public int big_user_id;
        public String thumb;
        public int type;
        public String format;
        public String duration;
        /**
         * A string ("0" in the sample), not an int.
         */
        public String take_at;
    }
}
