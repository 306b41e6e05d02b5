/*
 * Holds the wish list reply: a data list of DataBean entries. Each entry carries a wish's id,
 * title, description, status and picture key, together with its author's nickname, avatar and
 * creation date and time.
 */
package com.brilaria.losame.ui.activity.wish;

import java.io.Serializable;
import java.util.List;

/**
 * 愿望清单 (/api/discover/wish, /api/discover/wishone)
 */
public class WishBean {
    /**
     * Null when not filled in; there is no setter.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable so a single wish can travel in an Intent or Bundle; every field is a String,
     * status included, and there are no setters.
     */
    public static class DataBean implements Serializable {
        /**
         * id : 1
         * title : 一起去看海
         * alt : 描述
         * status : 1 未完成 2 已完成
         * pic : 图片 key
         */
        private String id;
        private String title;
        private String alt;
        private String status;
        private String pic;
        private String nickname;
        private String head_portrait;
        private String created_date;
        private String created_at;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAlt() {
            return alt;
        }

        public String getStatus() {
            return status;
        }

        public String getPic() {
            return pic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public String getCreated_date() {
            return created_date;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
