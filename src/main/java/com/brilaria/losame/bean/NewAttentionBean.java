/*
 * Holds a parsed new-follower list. Each entry links user_id to ob_user_id with a follow state, a
 * creation time and a nested user summary that includes sex.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class NewAttentionBean {

    public int code;
    public String msg;
    public String refresh_token;
    public int extcode;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public int user_id;
        public int ob_user_id;
        public int follow_status;//0双方为关注，1 A关注B，2 B关注A，3 A B互相关注
        public String created_at;
        /**
         * Null when the entry carries no user object.
         */
        public UserBean user;

        public static class UserBean {
            public int id;
            public String nickname;
            public String head_portrait;
            public int sex;
        }
    }
}
