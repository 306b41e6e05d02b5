/*
 * Holds a parsed comment-notification response as a list of entries. Each entry carries ids for
 * its type, user, article and comment, plus nested copies of the article with its author and of
 * the comment. The comment in turn nests its author, a top_comment and a replied_comment. Every
 * nested level declares its own UserBean class, so user shapes differ by depth and cannot be
 * assigned across levels.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class MyCommentMsgBean {

    public int code;
    public String msg;
    public String refresh_token;
    public int extcode;
    /**
     * Null when the response has no data key; check it before iterating.
     */
    public List<DataBean> data;

    public static class DataBean {

        /**
         * id : 1
         * type : 1
         * user_id : 1
         * article_id : 1
         * article_comment_id : 1010
         * """
         * 文章是否存在：存在
         */
        public int id;
        public int type;
        public int user_id;
        public int article_id;
        public int article_comment_id;
        /**
         * Null when the entry has no article object, while article_id still falls back to 0, so a
         * null object may sit beside a zero or non-zero id.
         */
        public ArticleBean article;
        /**
         * Null when absent; reading its fields without a check throws NullPointerException.
         */
        public CommentBean comment;
        public String created_at;

        public static class ArticleBean {

            public int id;
            public int status;
            public String content;
            /**
             * A single string here, whereas several other beans in this package declare pic as a
             * list of strings; the two shapes cannot be copied into each other directly.
             */
            public String pic;
            public String video;
            public int visibility;
            public int user_id;
            public UserBean user;

            public static class UserBean {
                public int id;
                public String nickname;
                public String head_portrait;
            }
        }

        public static class CommentBean {

            /**
             * 文章ID
             * comment : {"id": 1,
             * "user_id": 1,
             * "pid": 2,
             * "content": "xxxxxxxxxxx",
             * "user": {
             * "nickname": "用户昵称",
             * "head_portrait": "xxxxx.jpg",
             * "id": 1
             * },
             * "top_comment": {
             * "id": 1,
             * "user_id": 2,
             * "content": "hello",
             * "user": {
             * "nickname": "用户昵称",
             * "id": 1
             * }
             * },
             * "replied_comment": {
             * "id": 1,
             * "user_id": 2,
             * "content": "hello",
             * "user": {
             * "nickname": "用户昵称",
             * "id": 1
             * }
             * }
             * }
             */
            public int id;
            public int user_id;
            public int pid;
            public String content;
            public UserBean user;
            /**
             * Null when the response omits top_comment; check before reading its fields.
             */
            public TopCommentBean top_comment;
            /**
             * Null when the response omits replied_comment.
             */
            public RepliedCommentBean replied_comment;
            /**
             * Not in the sample above; stays 0 when the key is absent.
             */
            public int reply_article_comment_id;
            public int status;

            public static class UserBean {
                public int id;
                public String nickname;
                public String head_portrait;
            }

            public static class TopCommentBean {

                public int id;
                public int user_id;
                public String content;
                public UserBean UserBean;
                /**
                 * UserBean here resolves to TopCommentBean.UserBean, the innermost nested class,
                 * which has no head_portrait, unlike the comment author's UserBean.
                 */
                public UserBean user;
                public int status;
                public static class UserBean {

                    public int id;
                    public String nickname;
                }
            }

            public static class RepliedCommentBean {

                public int id;
                public int user_id;
                public String content;
                public UserBean UserBean;
                /**
                 * Resolves to RepliedCommentBean.UserBean, which likewise has only id and
                 * nickname.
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
