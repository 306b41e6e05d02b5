package com.brilaria.losame.bean;

public class WishDetailBean {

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

    /**
     * created_at, updated_at and created_date are preformatted display strings, not timestamps
     * suitable for sorting.
     */
    public static class DataBean {
        /**
         * id : 37
         * alt : 玩一玩这个世界
         * title : 玩一玩
         * status : 0
         * user_id : 0
         * head_portrait :
         * nickname :
         * big_user_id : 100
         * small_user_id : 0
         * created_at : 星期二 2018-12-4 17:12, 星期二 2018-12-04 17:12
         * updated_at : 星期二 2018-12-4 17:12
         * created_date : 星期二 2018-12-4 17:12, 星期二 2018-12-04 17:12
         */

        public int id;
        public String alt;
        public String title;
        public int status;
        public int user_id;
        public String head_portrait;
        public String nickname;
        public int big_user_id;
        public int small_user_id;
        public String created_at;
        public String updated_at;
        /**
         * pic is not in the sample, so it stays null when a response omits it.
         */
        public String pic;
        public String created_date;
    }
}
