package com.brilaria.losame.bean;

import java.util.List;

public class WishListBean {

    /**
     * code : 0
     * msg : Success
     * extcode : 1001
     * refresh_token : ""
     */

    public int code;
    public String msg;
    public int extcode;
    public String refresh_token;
    public List<DataBean> data;

    /**
     * Unlike WishDetailBean, this has no updated_at, big_user_id or small_user_id fields, although
     * the sample lists them.
     */
    public static class DataBean {
        /**
         * id : 1
         * alt :
         * title : 成功了
         * status : 1
         * user_id : 1
         * big_user_id : 1
         * small_user_id : 0
         * created_at : 星期二 2018-10-9 12:23, 星期二 2018-10-09 12:23
         * updated_at : 星期二 2018-10-9 12:23
         * created_date : 星期二 2018-11-13 12:23, 星期二 2018-11-13 12:23
         */

        public int id;
        public String alt;
        public String title;
        public int status;
        public int user_id;
        /**
         * head_portrait, nickname and pic are not in the sample, so they stay null when a response
         * omits them.
         */
        public String head_portrait;
        public String nickname;
        public String pic;
        public String created_date;
        public String created_at;
    }
}
