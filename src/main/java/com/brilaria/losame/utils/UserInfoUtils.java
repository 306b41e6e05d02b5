/*
 * Reads and writes the current user's head image path, nickname, sex and half flag through
 * SpfUtils, one fixed key per value, with each getter reading the key its setter writes.
 */
package com.brilaria.losame.utils;

public class UserInfoUtils {
    public static String getUserHeader() {
        return SpfUtils.getString("header");
    }

    public static void setUserHeader(String header) {
        SpfUtils.saveString("header", header);
    }

    public static String getUserNick() {
        return SpfUtils.getString("nick");
    }

    public static void setUserNIck(String nick) {
        SpfUtils.saveString("nick", nick);
    }


    /**
     * Tools.loadHeadImage reads this value; 1 selects one default head image and every other value
     * the other.
     */
    public static int getUserSex() {
        return SpfUtils.getInt("sex");
    }

    public static void setUserSex(int sex) {
        SpfUtils.putInt("sex", sex);
    }

    public static boolean getHalf() {
        return SpfUtils.getBoolean("half");
    }

    public static void setHalf(boolean half) {
        SpfUtils.putBoolean("half", half);
    }
}
