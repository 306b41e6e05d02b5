/*
 * Holds a parsed list of posts. Each post has its images, text, location, author, topic, counters,
 * video fields, and laud_status and follow_status flags.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class MyShieldBean {


    public int code;
    public String msg;
    public String refresh_token;
    public int extcode;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public String title;
        public List<String> pic;
        public List<String> pic_thumb;
        public String content;
        public String city;
        public int status;
        public String prov;
        public String addr;
        public UserBean user;
        public TopicBean topic;
        public int c_times;
        public int l_times;
        public String created_at;
        public String video;
        public String video_cover;
        /**
         * Both status flags are ints with no listed meaning here; an absent key reads as 0.
         */
        public int laud_status;
        public int follow_status;

        /**
         * nickname :
         * head_portrait : bucket/1/image/20190605/15597582739526.jpg
         * sex : 1
         * is_admin : 1
         * is_vip : 1
         * id : 1
         */


        public static class UserBean {
            /**
             * The notes show head_portrait as a relative path; sex, is_admin and is_vip are int
             * flags that read as 0 when absent.
             */
            public int id;
            public String nickname;
            public String head_portrait;
            public int sex;
            public int is_admin;
            public int is_vip;
        }

        public static class TopicBean {

            public int id;
            public String title;
        }
    }
}
