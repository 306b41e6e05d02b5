/*
 * Static final literals for flavor, terminal, version, build type, application id, invite code,
 * package tag, user type, a track service id and an out code, which the compiler inlines into
 * callers.
 */
package com.brilaria.losame.common;

/**
 * customized variables constant
 */

public class Config {

    public static final String FLAVOR = "a360";
    public static final String terminal = "android";
    public static final String IQNIU_PR = "yyyyymmddhh";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    public static final String BUILD_TYPE = "debug";
    public static final String APPLICATION_ID = "com.haiqian.lookingfor";
    public static final String INVITECODE = "xuntaapp2019";
    public static final String Xpackage = "we";
    public static final String usertype = "1";

    public static final long TRACK_SERVICEID = 218978L;

    /**
     * OUT_CODE equals PushCode.HTTP_ADD and PushCode.LOST_TOKEN (10002), so a comparison against
     * it matches either.
     */
    public static final int OUT_CODE =10002;
}
