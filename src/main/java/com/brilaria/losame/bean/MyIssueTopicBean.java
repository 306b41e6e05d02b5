/*
 * Holds a parsed list of comment entries. Each entry has ids for the comment, its parent, the
 * replied-to user and the article, plus nested article, replied user and comment objects whose
 * user shapes carry only id and nickname.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class MyIssueTopicBean {

    public int code;
    public String msg;
    public String refresh_token;
    public int extcode;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * id : 1
         * · user_id : 1
         * · pid : 1
         * · reply_user_id : 1
         * · content : 22222
         * · created_at : 时间
         * 文章是否存在：存在
         */

        public int id;
        public int user_id;
        public int pid;
        public int reply_user_id;
        public int article_id;
        public String content;
        public String created_at;
        public ArticleBean article;
        /**
         * Null when absent while reply_user_id falls back to 0; check the object before reading
         * nickname.
         */
        public RepliedUserBean replied_user;
        public CommentBean comment;

        public static class ArticleBean {

            public int id;
            public int status;
            public String content;
            /**
             * A single string, not a list as in MyGiveLikeTopicBean's article.
             */
            public String pic;
            public String video;
            public int user_id;
            public UserBean user;

            public static class UserBean {
                public int id;
                public String nickname;
            }
        }

        public static class RepliedUserBean {
            public int id;
            public String nickname;
        }


        public static class CommentBean {

            /**
             * id : 1
             * · user_id : 1
             * · article_id : 1
             * · pid: 10
             * · content : xxxxx
             * · status: 1
             * · user : { 用户信息
             * "id":"用户ID",
             * "nickname":"用户昵称"
             * },
             */


            public int id;
            /**
             * This comment shape omits the pid and article_id listed in its notes, so those keys
             * have no field to land in.
             */
            public int user_id;
            public String content;
            public UserBean user;
            public int status;
            public static class UserBean {

                public int id;
                public String nickname;
            }
        }
    }
}
