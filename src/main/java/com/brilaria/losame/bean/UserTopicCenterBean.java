/*
 * Holds a response envelope whose DataBean summarises a user's topic page: article, follow and
 * fans counts, avatar and nickname strings, sex, follow_status and bg_home.
 */
package com.brilaria.losame.bean;

public class UserTopicCenterBean {

    /**
     * code : 0
     * msg : Success
     * data : {"article_num":0,"follow_num":0,"fans_num":0,"head_portrait":"","nickname":"","sex":0,"follow_status":1,"bg_home":""}
     * extcode : 1001
     * refresh_token : ""
     */

    public int code;
    public String msg;
    public DataBean data;
    public int extcode;
    public String refresh_token;

    public static class DataBean {
        /**
         * article_num : 0
         * follow_num : 0
         * fans_num : 0
         * head_portrait :
         * nickname :
         * sex : 0
         * follow_status : 1
         * bg_home :
         */

        public int article_num;
        public int follow_num;
        public int fans_num;
        public String head_portrait;
        public String nickname;
        /**
         * sex and follow_status are plain ints; this class defines no meaning for their values.
         */
        public int sex;
        public int follow_status;
        public String bg_home;
    }
}
