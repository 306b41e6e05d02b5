/*
 * Holds one photo row and gives every field a plain getter and setter, so an adapter can fill or
 * change a row one property at a time.
 */
package com.brilaria.losame.bean;

/**
 * One photo row of the older album detail: its id, label, image and date.
 */
public class MessageBean {
    /**
     * ID is upper case, unlike the other fields, so its accessors are getID and setID.
     */
    private String ID;
    private String content;
    private String imgUrl;
    private String time;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
