/*
 * Holds the user's profile response with a public code, message and data. The DataBean fields are
 * public and many also have getters, so callers can read them either way and can also write the
 * public fields directly. DataBean and its nested LevelBean are Serializable, so the profile can
 * be passed whole between screens; the outer InfoBean is not Serializable.
 */
package com.brilaria.losame.bean;

import java.io.Serializable;

/**
 * The user's own profile (api/user/details), with the partner's fields when paired (has_cp 1).
 */
public class InfoBean {
    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String user_id;
        public String nickname;
        public String head_portrait;
        public int sex;
        public String birth;
        public String phone;
        public String entity;
        /**
         * has_cp is an int flag. The cp_ fields below can be null, so callers check has_cp before
         * they read them.
         */
        public int has_cp;
        public int vip;
        /**
         * The expiry time stays as the string it arrived as, and no parsing happens in this class.
         */
        public String vip_expire_time;
        public int is_have_vip_friend;
        public String friend_nickname;
        public String cp_entity;
        public String cp_nickname;
        public String cp_head_portrait;
        public String cp_date;
        /**
         * cp_device_power is a String, like device_power in FriendDetailBean and unlike the int of
         * the same name in FriendBean.
         */
        public String cp_device_power;
        public String ago;
        public int is_push;
        /**
         * lock_status and level have no getters, so they can be read only as public fields.
         */
        public int lock_status;
        public LevelBean level;

        public static class LevelBean implements Serializable {
            /**
             * LevelBean wraps a single int, so when the level object is missing, data.level is
             * null, not zero.
             */
            public int level;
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

        public int getSex() {
            return sex;
        }

        public String getBirth() {
            return birth;
        }

        public String getPhone() {
            return phone;
        }

        public String getEntity() {
            return entity;
        }

        public int getHas_cp() {
            return has_cp;
        }

        public int getVip() {
            return vip;
        }

        public String getVip_expire_time() {
            return vip_expire_time;
        }

        public int getIs_have_vip_friend() {
            return is_have_vip_friend;
        }

        public String getFriend_nickname() {
            return friend_nickname;
        }

        public String getCp_entity() {
            return cp_entity;
        }

        public String getCp_nickname() {
            return cp_nickname;
        }

        public String getCp_head_portrait() {
            return cp_head_portrait;
        }

        public String getCp_date() {
            return cp_date;
        }

        public String getCp_device_power() {
            return cp_device_power;
        }

        public String getAgo() {
            return ago;
        }

        public int getIs_push() {
            return is_push;
        }
    }
}
