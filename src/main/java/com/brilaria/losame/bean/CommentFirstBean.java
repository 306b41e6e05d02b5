/*
 * Holds one first-level comment: the author's fields, the text, the time, the like state, two int
 * counters and an optional list of CommentSecondLevel replies. Every field has both a getter and a
 * setter, so a screen can fill the object from a response and then change it in place.
 */
package com.brilaria.losame.bean;

import java.util.List;

/**
 * A diary entry's comment as /api/v1/say/comment lists it, with its replies once opened.
 */
public class CommentFirstBean {
    private String id;
    private String user_id;
    private String content;
    private String nickname;
    private String head_portrait;
    private int sex;
    private String created_at;
    /**
     * This is an int with a setter, so a like toggle can rewrite the value on the row without
     * fetching the comment again.
     */
    private int laud_status;
    /**
     * open and son_num are plain ints with no checks, so any value that is set, including zero or
     * a negative number, is kept as it is.
     */
    private int open;
    private int son_num;
    /**
     * This starts as null because nothing in the class creates the list, so getSecondLevelBeans
     * returns null until setSecondLevelBeans is called.
     */
    private List<CommentSecondLevel> secondLevelBeans;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCreated_at() {
        return created_at;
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

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public int getSon_num() {
        return son_num;
    }

    public void setSon_num(int son_num) {
        this.son_num = son_num;
    }

    public List<CommentSecondLevel> getSecondLevelBeans() {
        return secondLevelBeans;
    }

    public void setSecondLevelBeans(List<CommentSecondLevel> secondLevelBeans) {
        this.secondLevelBeans = secondLevelBeans;
    }
}
