package com.brilaria.losame.utils;

/**
 * 系统 ROM 判断
 */
public class RomUtil {
    /** 华为 EMUI 系统 */
    public static boolean isEmui() {
        return PermissionsUtils.getHwJudge();
    }
}
