/*
 * Holds the parsed personal-center response: status fields with getters and setters, and a data
 * object. The data object holds the user's profile, a second profile under cp_ fields, VIP state,
 * level progress, social counts and preference flags. The top-level fields are public as well as
 * having accessors, so reading or writing them directly has the same effect as using the methods.
 */
package com.brilaria.losame.bean;

public class PersonalCenterBean {

    /**
     * bg :
     * bg_thumb :
     * bg_home :
     * user_id : 1
     * nickname :
     * head_portrait : bucket/1/image/20190812/15655774063207.jpg
     * status : 1
     * sex : 1
     * birth : 1996-08-07
     * entity : 水瓶座/摩蝎座
     * speech_at : 2019-08-12
     * cp_head_portrait :
     * cp_sex : 0
     * cp_nickname :
     * cp_entity :
     * cp_date :
     * ago : 0
     * phone :
     * cp_device_power : 0
     * vip : 0
     * vip_expire_time : 1997-00-14
     * level : {"level":0,"min":0,"max":0,"title":null,"score":0}
     * has_cp : 0
     * follow_num : 2
     * fans_num : 1
     * is_share_position : 1
     * is_push : 1
     * article_laud_times: 33
     * article_num: 33
     */

    public int code;
    public String msg;
    public DataBean data;
    public int extcode;
    public String refresh_token;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getExtcode() {
        return extcode;
    }

    public void setExtcode(int extcode) {
        this.extcode = extcode;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public static class DataBean {
        public String bg;
        public String bg_thumb;
        public String bg_home;
        public int user_id;
        public String nickname;
        public String head_portrait;
        public int status;
        public int sex;
        /**
         * birth is a date string and entity free text; neither is validated here.
         */
        public String birth;
        public String entity;
        public String speech_at;
        public String cp_head_portrait;
        public int cp_sex;
        public String cp_nickname;
        public String cp_entity;
        public String cp_date;
        /**
         * cp_user_id, is_have_vip_friend, friend_nickname and lunar_birth are not in the sample
         * notes; they keep their defaults of 0 or null when the keys are absent.
         */
        public int cp_user_id;
        public int ago;
        public String phone;
        public int cp_device_power;
        public int vip;
        /**
         * Kept as an unvalidated string, so parsing it can fail on malformed values.
         */
        public String vip_expire_time;
        /**
         * Null when level is absent; read its fields only after a check.
         */
        public LevelBean level;
        public int has_cp;
        public int follow_num;
        public int fans_num;
        public int is_share_position;
        public int is_push;
        public int is_have_vip_friend;
        public String friend_nickname;
        public String lunar_birth;

        public int article_num;
        /**
         * A String although the sample shows a number, while article_num is an int, so numeric use
         * of this one needs parsing.
         */
        public String article_laud_times;

        /**
         * In the sample every number is 0 and title is null, so display code must cope with a null
         * title.
         */
        public static class LevelBean {
            /**
             * level : 0
             * min : 0
             * max : 0
             * title : null
             * score : 0
             */

            public int level;
            public int min;
            public int max;
            public int score;
            public String title;
        }
    }
}
