/*
 * Response model for a list of article comments. Each DataBean holds the comment's text and
 * counters, a nested author (user) and a replied-to user. commentDataBean, reached through its
 * getter and setter, lets a comment carry a list of CommentDataBean replies alongside the mapped
 * fields.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class ArticleCommentBean {

    /**
     * data : [{"id":2,"user_id":1,"content":"","l_times":0,"open":1,"created_at":"五月13, 2019","user":{"id":1,"nickname":"","head_portrait":""},"replied_user":{"id":null,"nickname":""},"reply_user_id":0}]
     * code : 0
     * msg : 操作成功
     * extcode : 0
     * refresh_token
     */

    public int code;
    public String msg;
    public int extcode;
    public String refresh_token;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 2
         * user_id : 1
         * content
         * l_times : 0
         * open : 1
         * created_at : 五月13, 2019
         * user : {"id":1,"nickname":"","head_portrait":""}
         * replied_user : {"id":null,"nickname":""}
         * reply_user_id : 0
         */

        public int id;
        public int user_id;
        public String content;
        public int l_times;
        public int open;
        /**
         * created_at is a display string such as "五月13, 2019", not a timestamp, so sorting by the
         * string does not give date order.
         */
        public String created_at;
        public int c_times;
        public ArticleCommentBean.DataBean.UserBean user;
        public ArticleCommentBean.DataBean.RepliedUserBean replied_user;
        public int reply_user_id;
        /**
         * laud_status and hot_score are not in the sample above, so they are 0 when a response
         * omits them.
         */
        public int laud_status;
        public int hot_score;
        /**
         * Holds CommentDataBean items, a different class from this DataBean, so replies cannot be
         * added to the outer data list without conversion.
         */
        private List<CommentDataBean> commentDataBean;

        public List<CommentDataBean> getCommentDataBean() {
            return commentDataBean;
        }

        public void setCommentDataBean(List<CommentDataBean> commentDataBean) {
            this.commentDataBean = commentDataBean;
        }


        /**
         * Author of the comment, separate from RepliedUserBean, which describes the user being
         * answered.
         */
        public static class UserBean {
            /**
             * id : 1
             * nickname
             * head_portrait
             */

            public int id;
            public String nickname;
            public String head_portrait;
        }

        public static class RepliedUserBean {
            /**
             * id : null
             * nickname :
             */

            public int id;
            public String nickname;
        }
    }
}
