package com.brilaria.losame.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 另一半资料 /api/user/ob_info。
 */
public class HalfInfo {
    @SerializedName("data")
    private DataBean date;

    public DataBean getDate() {
        return date;
    }

    public static class DataBean {
        private String phone;
        private String phone_conceal;
        private String birth;
        private int sex;
        private String nickname;
        private String friend_nickname;
        private String head_portrait;
        private String entity;

        public String getPhone() {
            return phone;
        }

        public String getPhone_conceal() {
            return phone_conceal;
        }

        public String getBirth() {
            return birth;
        }

        public int getSex() {
            return sex;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFriend_nickname() {
            return friend_nickname;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public String getEntity() {
            return entity;
        }
    }
}
