/*
 * Holds the latest friend requests as a list of entries, each with an id, a nickname and a phone.
 * It has only getters and no setters or constructors, so nothing in this class ever writes the
 * fields.
 */
package com.brilaria.losame.bean;

import java.util.List;

/**
 * 最新的好友申请 /api/message/lastapply。
 */
public class ApplyLast {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String nickname;
        private String phone;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }
    }
}
