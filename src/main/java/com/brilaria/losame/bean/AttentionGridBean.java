/*
 * Response model for a follow list. Each entry links user_id to ob_user_id, with an int
 * follow_status and a nested profile of the other user.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class AttentionGridBean {

    /**
     * data : [{"user_id":21,"ob_user_id":22,"created_at":"五月18, 2019","follow_status":2,"user":{"id":22,"nickname":"","head_portrait":"","sex":1}}]
     * code : 0
     * msg : success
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
         * user_id : 21
         * ob_user_id : 22
         * created_at : 五月18, 2019
         * follow_status : 2
         * user : {"id":22,"nickname":"","head_portrait":"","sex":1}
         */

        public int user_id;
        public int ob_user_id;
        public String created_at;
        /**
         * Int status code; the sample shows 2.
         */
        public int follow_status;
        /**
         * In the sample, user.id equals ob_user_id (22), so the nested profile describes the
         * ob_user_id side.
         */
        public UserBean user;

        public static class UserBean {
            /**
             * id : 22
             * nickname
             * head_portrait
             * sex : 1
             */

            public int id;
            public String nickname;
            public String head_portrait;
            public int sex;
        }
    }
}
