package com.brilaria.losame.bean;

/**
 * Comment record that carries the author twice: as flat nickname and head_portrait fields, and
 * nested in user.
 */
public class CommentDataBean {


    /**
     * created_at : 五月21, 2019
     * content : 如果回复等级大于1，则需要加上前端 reply_nickname
     * replied_user : {
     * id : 用户id
     * nickname : 用户昵称
     * }
     * id : 8
     * laud_status : 1
     * head_portrait : 用户头像
     * nickname : 用户昵称
     * reply_user_id : 8
     * user_id : 8
     * c_times : 0
     * l_times : 0
     * user : {
     * id : 用户id
     * nickname : 用户昵称
     * head_portrait : 用户头像
     * }
     */

    public String created_at;
    public String content;
    /**
     * replied_user identifies the user this comment answers.
     */
    public RepliedUserBean replied_user;
    public int id;
    public int laud_status;
    public String head_portrait;
    public String nickname;
    public int reply_user_id;
    public int user_id;
    public int c_times;
    public int l_times;
    public UserBean user;
    /**
     * reply_nickname and hot_score are not in the sample, so they stay null and 0 when omitted.
     */
    public String reply_nickname;
    public int hot_score;


    public static class RepliedUserBean {
        /**
         * id : 用户id
         * nickname : 用户昵称
         */

        public int id;
        public String nickname;
    }

    public static class UserBean {
        /**
         * id : 用户id
         * nickname : 用户昵称
         * head_portrait : 用户头像
         */

        public int id;
        public String nickname;
        public String head_portrait;
    }
}
