/*
 * Holds one reply: the author's id, nickname, avatar and sex, the text, the time, the like state,
 * and the nickname and id of the user being replied to. id and user_id have only getters, so a
 * reply built locally through the setters keeps both of them null.
 */
package com.brilaria.losame.bean;

/**
 * A reply under a first-level diary comment, parsed from the server or built locally after
 * posting.
 */
public class CommentSecondLevel {
    private String id;
    private String user_id;
    private String nickname;
    private String head_portrait;
    /**
     * sex has a setter but no getter, so the value can be stored but never read back through this
     * class.
     */
    private int sex;
    private String content;
    private String created_at;
    private int laud_status;
    private String reply_nickname;
    /**
     * reply_user_id is an int, while id and user_id are Strings, so comparing these ids with each
     * other needs a conversion first.
     */
    private int reply_user_id;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getLaud_status() {
        return laud_status;
    }

    public void setLaud_status(int laud_status) {
        this.laud_status = laud_status;
    }

    public void setReply_nickname(String reply_nickname) {
        this.reply_nickname = reply_nickname;
    }

    public void setReply_user_id(int reply_user_id) {
        this.reply_user_id = reply_user_id;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getReply_nickname() {
        return reply_nickname;
    }

    public int getReply_user_id() {
        return reply_user_id;
    }
}
