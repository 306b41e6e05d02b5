package com.brilaria.losame.bean;

import java.util.List;

/**
 * Topics the user follows, each with a participation count and a hot flag.
 */
public class AttentionTopicBean {

    /**
     * data : [{"id":1,"title":"海绵宝宝","partake_times":456,"is_hot":1,"pic":""},{"id":2,"title":"派大星","partake_times":0,"is_hot":1,"pic":""}]
     * code : 0
     * msg : 操作成功
     * extcode : 0
     * refresh_token  : <refresh_token>
     */

    public int code;
    public String msg;
    public int extcode;
    public String refresh_token;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 1
         * title : 海绵宝宝
         * partake_times : 456
         * is_hot : 1
         * pic
         * alt  : 背诵
         * pic_thumb
         */

        public int id;
        public String title;
        public int partake_times;
        public int is_hot;
        public String pic;
        /**
         * alt and pic_thumb are missing from the sample data, so they stay null when absent.
         */
        public String alt;
        public String pic_thumb;
    }
}
