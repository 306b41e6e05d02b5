/*
 * Flat comment model. The author's nickname and head_portrait and the reply target's nickname and
 * id sit directly on the object instead of in nested user objects.
 */
package com.brilaria.losame.bean;

public class CommentArtBean {

    /**
     * id : 2
     * user_id : 1
     * content
     * l_times : 0
     * nickname
     * reply_user_id : 1,
     * head_portrait
     * reply_nickname : ""
     * created_at : 五月13, 2019
     */

    public int id;
    public int user_id;
    public int c_times;
    public String head_portrait;
    public String nickname;
    public String content;
    public int l_times;
    public String reply_nickname;
    public int reply_user_id;
    /**
     * A display string like "五月13, 2019", not a timestamp.
     */
    public String created_at;
    public int laud_status;
    public int hot_score;
}
