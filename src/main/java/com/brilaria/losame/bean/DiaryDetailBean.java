/*
 * Response model for a single diary entry. The envelope wraps one DataBean with author and target
 * ids, text, location strings, counters, topic_ids and timestamps.
 */
package com.brilaria.losame.bean;

public class DiaryDetailBean {

    /**
     * data : {"user_id":262,"content":"ii","laud_status":2,"id":11,"prov":"","city":"","district":"","status":1,"c_times":0,"l_times":0,"is_del":0,"addr":"","pic":"","ob_user_id":0,"v_times":0,"topic_ids":"1","created_at":1562057436,"updated_at":1562058743}
     * code : 0
     * msg : 操作成功
     * extcode : 0
     * refresh_token : <refresh_token>
     */

    public DataBean data;
    public int code;
    public String msg;
    public int extcode;
    public String refresh_token;

    public static class DataBean {
        /**
         * user_id : 262
         * content : ii
         * laud_status : 2
         * id : 11
         * prov :
         * city :
         * district :
         * status : 1
         * c_times : 0
         * l_times : 0
         * is_del : 0
         * addr :
         * pic
         * ob_user_id : 0
         * v_times : 0
         * topic_ids : 1
         * created_at : 1562057436
         * updated_at : 1562058743
         */

        public int user_id;
        public String content;
        public int laud_status;
        public int id;
        public String prov;
        public String city;
        public String district;
        public int status;
        public int c_times;
        public int l_times;
        public int is_del;
        public String addr;
        /**
         * A single string here, while DiaryRecycleBean and LoversDiaryBean hold pic as a list.
         */
        public String pic;
        public int ob_user_id;
        public int v_times;
        /**
         * Kept as a string ("1" in the sample), not a list of ints.
         */
        public String topic_ids;
        /**
         * Both timestamps are strings of Unix seconds, e.g. "1562057436". To get milliseconds,
         * parse to long and multiply by 1000L, giving 1562057436000.
         */
        public String created_at;
        public String updated_at;
    }
}
