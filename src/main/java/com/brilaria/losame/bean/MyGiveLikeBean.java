/*
 * Holds a parsed like-notification response as a list of entries. Each entry carries ids for type,
 * user, article, comment and laud, plus nested article, comment and laud objects. The comment
 * nests its author and a top_comment, and the laud nests its user. Every level declares its own
 * UserBean; only the comment and laud users carry head_portrait.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class MyGiveLikeBean {


    /**
     * id: 1,
     * "type": 1,
     * "user_id": 1,
     * "article_id": 1,
     * "article_comment_id": 0,
     * "article_laud_id": 1,
     * """
     * 原图，大图，小图
     */
    public int code;
    public String msg;
    public String refresh_token;
    public int extcode;
    public List<DataBean> data;

    public static class DataBean {
        public int id;

        public int type;
        public int user_id;
        //文章ID
        public int article_id;
        //评论ID
        public int article_comment_id;
        public int article_laud_id;
        /**
         * Each nested object stays null when absent while the matching id falls back to 0, so
         * check the object itself before reading it.
         */
        public ArticleBean article;
        public CommentBean comment;
        public LaudBean laud;
        public String created_at;

        public static class ArticleBean {

            public int id;
            public int status;
            public String content;
            /**
             * pic is one string here, so a list-valued pic in the response has no matching field
             * type.
             */
            public String pic;
            public String video;
            public int visibility;
            public int user_id;
            public UserBean user;

            /**
             * Has no head_portrait, so the article author's avatar cannot be read from this bean.
             */
            public static class UserBean {
                public int id;
                public String nickname;
            }
        }

        public static class CommentBean {

            /**
             * "comment": {
             * "id": 1,
             * "user_id": 1,
             * "pid": 2,
             * "content": "xxxxxxxxxx",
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
             * }
             * }
             * 文章ID
             */

            public int id;
            public int user_id;
            public int pid;
            public String content;
            public UserBean user;
            /**
             * Unlike MyCommentMsgBean's comment, this shape has no replied_comment or reply id.
             */
            public TopCommentBean top_comment;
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
                /**
                 * Resolves to TopCommentBean.UserBean, which lacks head_portrait.
                 */
                public UserBean user;
                public int status;
                public static class UserBean {

                    public int id;
                    public String nickname;
                }
            }
        }

        public static class LaudBean {

            /**
             * id : 1
             * user_id : 1
             * article_id : 1
             * user : {"nickname": "用户昵称","head_portrait": "用户头像",
             * "id": "用户ID"}
             */

            public int id;
            public int user_id;
            public UserBean user;

            public static class UserBean {

                public int id;
                public String nickname;
                public String head_portrait;
            }
        }
    }
}
