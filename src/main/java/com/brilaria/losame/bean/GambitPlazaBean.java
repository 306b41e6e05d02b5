package com.brilaria.losame.bean;

import java.util.List;

/**
 * Topic list in which each entry carries a follow_status besides the topic fields.
 */
public class GambitPlazaBean {

    /**
     * data : [{"id":151,"title":"妙蛙种子","partake_times":4624,"is_hot":2,"pic":"","alt":"","pic_thumb":"","bg":""},{"id":16,"title":"测试完全","partake_times":0,"is_hot":1,"pic":"","alt":"","pic_thumb":""}]
     * code : 0
     * msg : success
     * extcode : 0
     * refresh_token : <refresh_token>
     */
    public int code;
    public String msg;
    public int extcode;
    public String refresh_token;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 151
         * title : 妙蛙种子
         * partake_times : 4624
         * is_hot : 2
         * pic :
         * alt :
         * pic_thumb
         * bg
         * follow_status : 1   1已关注    2关注   0.未关注
         */
        public int id;
        public String title;
        public int partake_times;
        public int is_hot;
        public String pic;
        public String alt;
        public String pic_thumb;
        /**
         * bg appears on only one sample entry, so it may be null.
         */
        public String bg;
        /**
         * follow_status is missing from the sample data and stays 0 when omitted.
         */
        public int follow_status;
    }
}
