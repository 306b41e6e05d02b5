/*
 * Holds a parsed response of liked posts and comments as a list of entries. Each entry links a
 * user to an article and optionally a comment, with a creation time and nested copies of both. The
 * article carries image lists, location text, counters, its author and topic; the comment carries
 * counters, its author and a parent comment. Each nested level declares its own UserBean: the
 * article author adds VIP fields, and the parent comment's author has only id and nickname.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class MyGiveLikeTopicBean {

    public int code;
    public String msg;
    public String refresh_token;
    public int extcode;
    public List<DataBean> data;

    /**
     * This entry has no id of its own, so entries can only be told apart by their user, article
     * and comment ids.
     */
    public static class DataBean {

        /**
         * · article_id : 1
         * · user_id : 1
         * · article_comment_id : 1
         * · created_at : 时间
         * 文章是否存在：存在
         */

        public int user_id;
        public int article_id;
        public int article_comment_id;
        public String created_at;
        public ArticleBean article;
        public CommentBean comment;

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
             * "user": {
             * "id": 1,
             * "nickname":"xx",
             * "head_portrait":"xxxx"
             * "is_vip":1,
             * "vip_expire_time":"2017-11-01 11:00:00"
             * },
             * "topic": {
             * "id": 1,
             * "title": "反反复复"
             * },
             * "c_times": 10,
             * "l_times": 2,
             * "addr": "xxxxxxxxxxxxxx"
             */

            public int id;
            public int article_topic_id;
            public int user_id;
            public String video;
            public String video_cover;
            public String content;
            /**
             * pic and pic_thumb are lists here; in the sample, index i of one pairs with index i
             * of the other, the thumbnail name adding a size suffix.
             */
            public List<String> pic;
            public List<String> pic_thumb;
            public String city;
            public int status;
            public int visibility;
            public String prov;
            public String district;
            public UserBean user;
            public TopicBean topic;
            /**
             * Counter ints, 10 and 2 in the sample; a missing key reads as 0.
             */
            public int c_times;
            public int l_times;
            public String addr;

            public static class UserBean {
                public int id;
                public String nickname;
                public String head_portrait;
                public int is_vip;
                /**
                 * Kept as a date-time string, so an expiry check needs parsing first.
                 */
                public String vip_expire_time;
            }

            public static class TopicBean {

                public int id;
                public String title;
            }
        }

        public static class CommentBean {


            /**
             * id : 10080
             * user_id : 102
             * pid : 0
             * content : 111111
             * c_times : 2
             * l_times : 2
             * status : 1
             * "user": {
             * "nickname": "用户昵称",
             * "head_portrait": "xxxxx.jpg",
             * "id": 1
             * }
             * """
             * 原图，大图，小图
             */

            public int id;
            public int user_id;
            public int pid;
            public String content;
            public int c_times;
            public int l_times;
            public int status;
            public UserBean user;
            /**
             * Not in the sample above; null when the response omits parent.
             */
            public ParentBean parent;

            public static class UserBean {
                public int id;
                public String nickname;
                public String head_portrait;
            }

            public static class ParentBean {

                public int id;
                public int user_id;
                public String content;
                /**
                 * Resolves to ParentBean.UserBean, with only id and nickname.
                 */
                public UserBean user;
                public int status;
                public static class UserBean {

                    public int id;
                    public String nickname;
                }
            }
        }
    }
}
