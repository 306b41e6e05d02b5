/*
 * Holds a response envelope with a public code and message, and the partner's profile in a
 * DataBean: birth date, entity, display names, avatar, phone, a separate concealed phone and sex.
 * Every DataBean field can be read only through a getter.
 */
package com.brilaria.losame.bean;

/**
 * The partner's profile as /api/user/ob_info answers it. The accessor is getDate() (callers' name)
 * over the envelope's data.
 */
public class HalfInfo {
    public int code;
    public String msg;
    private DataBean data;

    public DataBean getDate() {
        return data;
    }

    public static class DataBean {
        private String birth;
        private String entity;
        private String friend_nickname;
        private String head_portrait;
        private String nickname;
        private String phone;
        /**
         * phone and phone_conceal are kept side by side, so a screen can show the concealed number
         * while it still holds the full one.
         */
        private String phone_conceal;
        private int sex;

        public String getBirth() {
            return birth;
        }

        public String getEntity() {
            return entity;
        }

        public String getFriend_nickname() {
            return friend_nickname;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhone_conceal() {
            return phone_conceal;
        }

        public int getSex() {
            return sex;
        }
    }
}
