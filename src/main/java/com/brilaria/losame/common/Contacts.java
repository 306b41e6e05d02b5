/*
 * Gathers shared constants: plain string keys, request header names prefixed X-, countdown timing
 * values, an add-friend code and nested groups for ad, WeChat, config-domain and user-info keys.
 * Interface fields are implicitly public static final, so the type carries constants only.
 */
package com.brilaria.losame.common;

public interface Contacts {

  /**
   * DVNUMBER is a header name in the X- style but is declared apart from the header group below.
   */
  String DVNUMBER = "X-devicenumber";

  String OTT_SERVICE_DATA = "ott_service_data";
  String OTT_SERVICE_STATUS = "ott_service_status";
  String USER_ENTITY = "user_entity";
  String CITY = "city";
  String USER_DATA = "user_data";
  String SYS_TIME = "sys_time";
  String SYS_HALF_TIME = "sys_half_time";
  String LINK = "link";
  String NICKNAME = "nickname";
  String HEADER_PORTRAIT = "header_portrait";
  String USER_ID = "user_id";
  String SIGN_DAYS = "sign_days";
  String USER_LEVEL = "user_level";
  /**
   * The constant name and its string value differ (get_point_rate), so any stored entry uses the
   * value, not the name.
   */
  String LIMITE_TIME = "get_point_rate";
  String PUSH = "push";
  String HAVE_CP = "cp";
  String ENTITY = "entity";
  String HALF_ENTITY = "half_entity";
  String TOKEN = "token";
  String YX_TOKEN = "yx_token";
  String LOVERS_FLAG = "lovers_flag";
  String LOVERS_TALK_NUM = "talk_num";
  String FIRST_WISH = "firstWish";
  String FIRST_MEMORIAL = "firstMemorial";
  /**
   * VIP maps to bg_loves_rank and HALF_VIP to half_view, so these names do not match their values
   * either.
   */
  String VIP = "bg_loves_rank";
  String HALF_VIP = "half_view";
  String START_GPS = "start_gps";
  String PERSONAL_DATA = "personal_data";
  String HEADER = "user_header";
  String ARTICLE_SAVE = "article_save";
  String DIARY_SAVE = "diary_save";
  String OPEN = "open";
  String TITLE = "title";
  String APP_CONFIG = "app_config";
  String USER_NICKNAME = "user_nickname";
  String OPEN_LOCATION = "open_location";
  String LOCATION = "location";
  String USER_LOCK = "lock_status";
  String MOILE="mobile";

  // request header names
  String TIME = "X-time";
  String VERSION = "X-version";
  String SIGN = "X-sign";
  String TERMINAL = "X-terminal";
  String SOURCE = "X-source";
  String USERTYPE = "X-usertype";
  String PACKAGE = "X-package";






  /**
   * The ratio of these two values, 60000 / 1000, gives 60 intervals.
   */
  int MILLIS_IN_TOTAL = 60000;
  int COUNT_DOWN_INTERVAL = 1000;
  /**
   * ADDFRIEND_CODE has the same value as PushCode.HTTP_ADD_WIN (10004).
   */
  int ADDFRIEND_CODE=10004;

  interface AD{
    String AD_KEY = "YOUR_AD_APP_ID";
    String AD_SPLASH = "YOUR_AD_SPLASH_ID";

  }
  interface WeChat{
    String WX_APP_ID = "YOUR_WX_APP_ID";
  }

  interface CONFIG{
    String DOMAIN = "domain";
    String UPLOAD_DOMAIN = "upload_domain";
    String SHARE_DOMAIN = "share_domain";
    String DOWNLOAD_QRCODE = "download_qrcode";
  }
  interface USER_INFO{
    /**
     * USER_INFO.HEADER is "header", distinct from the top-level HEADER "user_header", so the
     * qualified name picks which one is meant.
     */
    String HEADER = "header";
    String NICK = "nick";
    String SEX = "sex";
    String HALF = "half";
  }


}
