/*
 * Holds one friend's details: the user id and names, the phone, the entity, the device power, the
 * position-sharing and emergency-contact flags, and a nested PositionBean with the distance,
 * addresses, time and coordinates. There are only getters, so the rest of the code can read the
 * object but not change it.
 */
package com.brilaria.losame.bean;

/**
 * 好友详情 /api/user/myfrienddetail 的 data。
 */
public class FriendDetailBean {
    private String user_id;
    private String head_portrait;
    private String friend_nickname;
    private String phone;
    private String entity;
    /**
     * device_power is a String here, but FriendBean holds a field of the same name as an int, so
     * code that serves both classes has to convert.
     */
    private String device_power;
    /**
     * Both flags are ints and keep whatever value they are given, with no check.
     */
    private int friend_is_open_position;
    private int is_emergency_contact;
    private PositionBean position;

    public String getUser_id() {
        return user_id;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getFriend_nickname() {
        return friend_nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getEntity() {
        return entity;
    }

    public String getDevice_power() {
        return device_power;
    }

    public int getFriend_is_open_position() {
        return friend_is_open_position;
    }

    public int getIs_emergency_contact() {
        return is_emergency_contact;
    }

    public PositionBean getPosition() {
        return position;
    }

    public static class PositionBean {
        private String distance;
        private String address;
        private String formatted_address;
        private String position_datetime;
        /**
         * latitude and longitude default to 0.0 if nothing fills them, so from these fields alone
         * a zero pair cannot be told apart from a real point at zero.
         */
        private double latitude;
        private double longitude;

        public String getDistance() {
            return distance;
        }

        public String getAddress() {
            return address;
        }

        public String getFormatted_address() {
            return formatted_address;
        }

        public String getPosition_datetime() {
            return position_datetime;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
