/*
 * Holds a parsed list of service entries. Each entry has a link, an icon, position and description
 * texts, a title, several int flags, a sort value, and creation and update times as strings.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class OttServiceBean {

    /**
     * id : 23
     * url : https://play.miguvideo.com/m/fn/14900300
     * icon : http://ibk.huaeast.chinamobile.com/10886/20210715/277378d8954b41c5b215b813a9993b0c.png
     * position : 体育赛事
     * desc : 体育赛事
     * title : 欧洲杯
     * channel : 1
     * is_api : 0
     * sex : 0
     * sort : 1
     * status : 0
     * is_online : 0
     * label : 1
     * created_at : 2021-07-15 19:38:12
     * updated_at : 2021-07-20 10:31:08
     */

    public int code;
    public String msg;
    public String refresh_token;
    public int extcode;
    public List<DataBean> data;

    public static class DataBean {
        public int id;
        public String url;
        public String icon;
        public String position;
        public String desc;
        public String title;
        /**
         * channel, is_api, sex, status, is_online and label are int codes; absent keys read as 0.
         */
        public int channel;
        public int is_api;
        public int sex;
        /**
         * A plain int; this bean does not reorder the list, so entries stay in received order.
         */
        public int sort;
        public int status;
        public int is_online;
        public int label;
        public String created_at;
        public String updated_at;
    }
}
