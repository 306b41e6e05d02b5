/*
 * Response model for a couple's ranking history. The data object holds cp_info with rank text,
 * score and avatars, first_yiqi_date as int seconds, and a list of pair entries with two
 * nicknames, two avatars and a score. Here cp_score and each list score are strings.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class LoversHistoryBean {

    /**
     * data : {"cp_info":{"rank":"大于54%的Couple","cp_score":"3274","cp_head":"","my_head":""},"first_yiqi_date":1551081600,"list":[{"small_user_id":7,"first_nickname":"","score":"0","second_head":"","second_nickname":"","first_head":""}]}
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
         * cp_info : {"rank":"大于54%的Couple","cp_score":"3274","cp_head":"","my_head":""}
         * first_yiqi_date : 1551081600
         * list : [{"small_user_id":7,"first_nickname":"","score":"0","second_head":"","second_nickname":"","first_head":""}]
         */

        public CpInfoBean cp_info;
        /**
         * Int seconds (1551081600 in the sample). Multiplying by 1000 as int overflows above
         * 2147483647, so use 1000L for milliseconds.
         */
        public int first_yiqi_date;
        public List<ListBean> list;

        public static class CpInfoBean {
            /**
             * rank : 大于54%的Couple
             * cp_score : 3274
             * cp_head
             * my_head
             */

            public String rank;
            /**
             * A String here, while LoversNowBean holds cp_score as int; Integer.parseInt("3274")
             * gives 3274.
             */
            public String cp_score;
            public String cp_head;
            public String my_head;
        }

        public static class ListBean {
            /**
             * small_user_id : 7
             * first_nickname
             * score : 0
             * second_head
             * second_nickname
             * first_head
             */

            public int small_user_id;
            public String first_nickname;
            /**
             * A numeric string ("0" in the sample), to be parsed before any arithmetic.
             */
            public String score;
            public String second_head;
            public String second_nickname;
            public String first_head;
        }
    }
}
