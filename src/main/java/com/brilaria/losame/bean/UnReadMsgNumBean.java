/*
 * Holds a response envelope whose DataBean carries a total count plus five per-category unread
 * counters: follow, laud, comment, system and apply.
 */
package com.brilaria.losame.bean;

public class UnReadMsgNumBean {

    /**
     * code : 0
     * msg : Success
     * data : {"count":0,"follow_count":0,"laud_count":0,"comment_count":0,"system_count":0,"apply_count":0}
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
         * count : 0
         * follow_count : 0
         * laud_count : 0
         * comment_count : 0
         * system_count : 0
         * apply_count : 0
         */

        public int count;
        /**
         * Nothing here ties count to the category fields, so any sum relation between them is not
         * enforced by this class.
         */
        public int follow_count;
        public int laud_count;
        public int comment_count;
        public int system_count;
        public int apply_count;
    }
}
