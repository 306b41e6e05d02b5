/*
 * Holds one page of diary entries: the response code and message as public fields, and the rows as
 * a list of DataBean. Each DataBean is Serializable, so one entry can be handed whole to another
 * screen. Each row also carries the isExpand flag beside the fields from the response. Every row
 * field has both a getter and a setter, so screens can update an entry in place without fetching
 * it again.
 */
package com.brilaria.losame.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The diary feed as /api/v1/say lists it: one entry per row (text, pictures, place, visibility,
 * like, author).
 */
public class DynamicBean {
    /**
     * code and msg are public and have no getters, while data can only be reached through getData.
     */
    public int code;
    public String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String user_id;
        private String content;
        /**
         * The status is stored exactly as given, and this class gives its values no meaning.
         */
        private int status;
        private String topic;
        /**
         * This is an int with its own setter, so a like toggle can rewrite it on the row in place.
         */
        private int laud_status;
        /**
         * prov, city, district and addr are separate Strings, so a caller must join them to make a
         * place line, and any of them can be null.
         */
        private String prov;
        private String city;
        private String district;
        private String addr;
        /**
         * pic and pic_thumb are separate lists. Code that pairs a full picture with its thumbnail
         * by index needs both lists to have the same length, and either list is null when nothing
         * fills it.
         */
        private List<String> pic;
        private List<String> pic_thumb;
        private String nickname;
        private String head_portrait;
        private int sex;
        private String created_at;
        /**
         * This starts false and changes only through setExpand. It is an ordinary field of this
         * Serializable row, so serialising the entry carries its current value along.
         */
        private boolean isExpand;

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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public int getLaud_status() {
            return laud_status;
        }

        public void setLaud_status(int laud_status) {
            this.laud_status = laud_status;
        }

        public String getProv() {
            return prov;
        }

        public void setProv(String prov) {
            this.prov = prov;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public List<String> getPic() {
            return pic;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }

        public List<String> getPic_thumb() {
            return pic_thumb;
        }

        public void setPic_thumb(List<String> pic_thumb) {
            this.pic_thumb = pic_thumb;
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

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean isExpand) {
            this.isExpand = isExpand;
        }
    }
}
