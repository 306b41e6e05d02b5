/*
 * Holds the anniversary page: data, the user's own anniversaries, and pre, the preset entries.
 * Each entry has a title, a date and a count of days kept as a String. DataBean is Serializable
 * and has a constructor that takes only a title, so a screen can build an entry locally before it
 * has an id or a date.
 */
package com.brilaria.losame.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 纪念日列表 (/api/discover/day): data 自定义纪念日, pre 在一起的日期、对方生日、我的生日
 */
public class MemorialBean {
    private List<DataBean> data;
    private List<PreBean> pre;

    public List<DataBean> getData() {
        return data;
    }

    public List<PreBean> getPre() {
        return pre;
    }

    public static class DataBean implements Serializable {
        /**
         * id : 3
         * title : 第一次约会
         * date : 2020-05-20
         * lunar_date : 庚子(2020)年四月廿八日
         * type : 1 累计天数 2 每年倒数
         * days : 365
         */
        private String id;
        private String title;
        private String date;
        private String lunar_date;
        /**
         * The field initializer sets type to 1, so an entry built by the title-only constructor
         * counts as type 1 until something sets the field.
         */
        private int type = 1;
        /**
         * days is a String, so display code can show it as it is but must parse it before doing
         * any arithmetic.
         */
        private String days;

        public DataBean(String title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getLunar_date() {
            return lunar_date;
        }

        public int getType() {
            return type;
        }

        public String getDays() {
            return days;
        }
    }

    public static class PreBean {
        /**
         * title : 在一起 / 对方生日 / 我的生日
         * date : 2019-02-14
         * days : 300 (在一起: 已经多少天; 生日: 还有多少天)
         */
        private String title;
        private String date;
        private String days;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getDays() {
            return days;
        }
    }
}
