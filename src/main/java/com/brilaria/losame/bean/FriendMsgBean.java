/*
 * Holds the list of friend requests. Each request has the requester's ids, name, avatar, phone,
 * age and sex, plus the status and time of the request, all read through getters.
 */
package com.brilaria.losame.bean;

import java.util.List;

/**
 * 好友申请列表；apply_status: 0 待处理，1 已同意，2 已拒绝。
 */
public class FriendMsgBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String user_id;
        private String nickname;
        private String head_portrait;
        private String phone;
        /**
         * age is a String, while sex is an int.
         */
        private String age;
        private int sex;
        /**
         * This is a String, so callers compare it with "0", "1" or "2" as text, not as a number; a
         * null status matches none of them.
         */
        private String apply_status;
        private String apply_time;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public String getPhone() {
            return phone;
        }

        public String getAge() {
            return age;
        }

        public int getSex() {
            return sex;
        }

        public String getApply_status() {
            return apply_status;
        }

        public String getApply_time() {
            return apply_time;
        }
    }
}
