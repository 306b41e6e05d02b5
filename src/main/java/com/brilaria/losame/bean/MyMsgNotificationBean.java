/*
 * Holds a parsed notification list. Each entry has a type, user id, title, content, link id,
 * creation time, read flag and an optional nested article with media lists, location text,
 * counters and topic but no author object.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class MyMsgNotificationBean {

    public int code;
    public String msg;
    public String refresh_token;
    public int extcode;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public int type;
        public int user_id;
        public String title;
        public String content;
        public int link_id;
        public String created_at;
        /**
         * An int flag; an absent key reads as 0.
         */
        public int is_read;
        /**
         * Null for entries without an article; check it before reading its fields.
         */
        public ArticleBean article;

        public static class ArticleBean {

            /**
             * id: 1,
             * "article_topic_id": 1,
             * "user_id": 1,
             * "video": "xxxxxxxxxx",
             * "video_cover": "xxxxxxxx",
             * "content": "xxxxxxxxxxxxx",
             * "pic":["sasas.png","fsdf.png","fds.png"],
             * "pic_thumb":["sasas_250x250.png","fsdf_250x250.png","fds_250x250.png"],
             * "city": "哈哈哈哈哈哈",
             * "status": 1,
             * "visibility": 1,
             * "prov": "哈哈哈哈哈哈",
             * "district": "哈哈哈哈哈哈",
             * "topic": {
             * "id": 1,
             * "title": "反反复复"
             * },
             * "c_times": 10,
             * "l_times": 2,
             * "addr": "xxxxxxxxxxxxxx"
             * "video_cover": "视频封面",
             */

            public int id;
            public int article_topic_id;
            public int user_id;
            public String video;
            public String video_cover;
            public String content;
            /**
             * List-valued, with pic_thumb parallel by index in the sample.
             */
            public List<String> pic;
            public List<String> pic_thumb;
            public String city;
            public int status;
            public int visibility;
            public String prov;
            public String district;
            public TopicBean topic;
            public int c_times;
            public int l_times;
            public String addr;
            /**
             * created_at and title are not in the notes above; they stay null when the keys are
             * absent.
             */
            public String created_at;
            public String title;

            public static class TopicBean {
                public int id;
                public String title;
            }
        }
    }
}
