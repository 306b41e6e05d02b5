/*
 * Holds a parsed blacklist response: status fields plus a list of entries. Each entry links a
 * user_id to an ob_user_id, with a follow status and a nested user summary.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class MyBlacklistBean {

    /**
     * user_id : 1
     * ob_user_id : 1
     * follow_status : 1
     * user : {"id":null,"nickname":"","head_portrait":""}
     */

    public int code;
    public String msg;
    public String refresh_token;
    public int extcode;
    public List<DataBean> data;

    public static class DataBean {
        public int user_id;
        public int ob_user_id;
        public int follow_status;

        /**
         * id : null
         * nickname :
         * head_portrait :
         * """
         * user":{
         * "nickname": "用户昵称",
         * "head_portrait": "用户头像",
         * "id": "用户ID"
         * }
         * """
         */

        public UserBean user;

        public static class UserBean {
            /**
             * An int, so an absent id reads as 0.
             */
            public int id;
            public String nickname;
            public String head_portrait;
        }
    }
}
