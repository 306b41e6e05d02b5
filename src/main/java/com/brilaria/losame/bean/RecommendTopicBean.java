/*
 * Holds a parsed list of recommended topics. Each topic has a title, hot flag, cover picture and
 * thumbnail, participation count, background, alt text and follow status.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class RecommendTopicBean {


    /**
     * id: 23,
     * "title": "aaaaaaa",
     * "is_hot": 1,  是否热门
     * "pic": "xxxxxxxxxxxxx.png",  封面图片
     * "pic_thumb": "xxxxxxxxxxxxx_250x250.png",  封面图片小图
     * "partake_times": 2,  参与人数
     */
    public int code;
    public String msg;
    public String refresh_token;
    public int extcode;
    public List<DataBean> data;

    public static class DataBean {
        public int id;
        public String title;
        public int is_hot;
        public String pic;
        public String pic_thumb;
        public int partake_times;
        /**
         * bg, alt and follow_status are not in the notes above; they keep null or 0 when the keys
         * are absent.
         */
        public String bg;
        public String alt;
        public int follow_status;
    }
}
