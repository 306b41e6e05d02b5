/*
 * Response model for the current couple ranking. It has the same shape as LoversHistoryBean, but
 * cp_score is an int. The data object holds cp_info, first_yiqi_date as int seconds, and a list of
 * pair entries whose scores are strings.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class LoversNowBean {
    /**
     * data : {"cp_info":{"rank":"大于54%的Couple","cp_score":380,"cp_head":"","my_head":""},"first_yiqi_date":1557763200,"list":[{"small_user_id":66,"first_nickname":"","score":"3","second_head":"","second_nickname":"","first_head":""}]}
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
         * cp_info : {"rank":"大于54%的Couple","cp_score":380,"cp_head":"","my_head":""}
         * first_yiqi_date : 1557763200
         * list : [{"small_user_id":66,"first_nickname":"","score":"3","second_head":"","second_nickname":"","first_head":""}]
         */

        public CpInfoBean cp_info;
        /**
         * Int seconds (1557763200 in the sample). Multiply by 1000L, not 1000, to get milliseconds
         * without int overflow.
         */
        public int first_yiqi_date;
        public List<ListBean> list;

        public static class CpInfoBean {
            /**
             * rank : 大于54%的Couple
             * cp_score : 380
             * cp_head
             * my_head
             */

            public String rank;
            /**
             * An int here, so values move between this and LoversHistoryBean only through parsing
             * or String.valueOf.
             */
            public int cp_score;
            public String cp_head;
            public String my_head;
        }

        public static class ListBean {
            /**
             * small_user_id : 66
             * first_nickname
             * score : 3
             * second_head
             * second_nickname
             * first_head
             */

            public int small_user_id;
            public String first_nickname;
            /**
             * Still a string ("3" in the sample) even though cp_score above is an int.
             */
            public String score;
            public String second_head;
            public String second_nickname;
            public String first_head;
        }
    }
}
