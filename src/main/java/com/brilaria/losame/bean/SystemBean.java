/*
 * Holds the system message list as an array of entries, each a summary text and an operation time
 * string.
 */
package com.brilaria.losame.bean;

import java.util.List;

/**
 * 系统消息列表：data[{message_abstract, operate_time}]
 */
public class SystemBean {
    /**
     * Stays null until filled, so readers must check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String message_abstract;
        private String operate_time;

        public String getMessage_abstract() {
            return message_abstract;
        }

        public String getOperate_time() {
            return operate_time;
        }
    }
}
