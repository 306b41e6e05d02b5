package com.brilaria.losame.bean;

import java.io.Serializable;

/**
 * The answer of api/sms/verify: the session token, the IM account (entity) and its token, and
 * whether the phone is new (is_new_user 2 = a returning user).
 */
public class LoginBean implements Serializable {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int is_new_user;
        private String token;
        private String entity;
        private String yx_token;

        public int getIs_new_user() {
            return is_new_user;
        }

        public String getToken() {
            return token;
        }

        public String getEntity() {
            return entity;
        }

        public String getYx_token() {
            return yx_token;
        }
    }
}
