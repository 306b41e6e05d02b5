/*
 * Holds a friend list response with a public code, message and rows. Each row is a DataBean with
 * names, an avatar, the device power, flags and a nested PositionBean. The rows expose only
 * getters, so nothing in this class changes a row once it is filled.
 */
package com.brilaria.losame.bean;

import java.util.List;

/**
 * A friend list: each friend with power, position and the flags the friend rows show.
 */
public class FriendBean {
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        private String nickname;
        private String friend_nickname;
        private String head_portrait;
        private int device_power;
        /**
         * is_oneself, is_emergency_contact and select are ints, not booleans, so callers test them
         * against a value; this class does not decide which values mean yes.
         */
        private int is_oneself;
        private int is_emergency_contact;
        private int select;
        private PositionBean position;

        public String getNickname() {
            return nickname;
        }

        public String getFriend_nickname() {
            return friend_nickname;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public int getDevice_power() {
            return device_power;
        }

        public int getIs_oneself() {
            return is_oneself;
        }

        public int getIs_emergency_contact() {
            return is_emergency_contact;
        }

        public int getSelect() {
            return select;
        }

        public PositionBean getPosition() {
            return position;
        }

        public static class PositionBean {
            private String formatted_address;
            /**
             * loc_time is an int with no unit given here, so the caller decides how to turn it
             * into a time.
             */
            private int loc_time;

            public String getFormatted_address() {
                return formatted_address;
            }

            public int getLoc_time() {
                return loc_time;
            }
        }
    }
}
