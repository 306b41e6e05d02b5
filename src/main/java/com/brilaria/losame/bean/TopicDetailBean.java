/*
 * Holds a response envelope whose single DataBean has the same topic fields as
 * RecommendedCenterBean, without titleContent.
 */
package com.brilaria.losame.bean;

public class TopicDetailBean {

    /**
     * code : 0
     * msg : Success
     * extcode : 1001
     * refresh_token : ""
     */

    public int code;
    public String msg;
    public DataBean data;
    public int extcode;
    public String refresh_token;

    public static class DataBean {
        /**
         * id : 5
         * title : 上映顶尖座位明星电影
         * is_hot : 0
         * pic_thumb :
         * alt :
         * partake_times : 0
         * bg :
         */

        public int id;
        public String pic;
        public String title;
        public int is_hot;
        public String pic_thumb;
        public String alt;
        public int partake_times;
        public String bg;
        /**
         * pic and follow_status are read as well, though the sample key list omits them.
         */
        public int follow_status;
    }
}
