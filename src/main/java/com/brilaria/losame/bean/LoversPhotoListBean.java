/*
 * Holds one parsed album-list response: status fields at the top level and a list of album
 * entries. Each entry keeps its id, bg, strCode, pwd, title, item count and creation time exactly
 * as received.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class LoversPhotoListBean {

    /**
     * msg : success
     * code : 0
     * data : [{"id":1,"bg":"图像","strCode":"1234","pwd":"1234","title":"我的相册啊啊啊","count":1,"created_at":"2019-08-13 15:39:00"}]
     * refresh_token :
     * extcode : 0
     */

    public String msg;
    public int code;
    public String refresh_token;
    public int extcode;
    /**
     * Null rather than empty when the response carries no data key, so check it before iterating.
     */
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 1
         * bg : 图像
         * strCode : 1234
         * pwd : 1234
         * title : 我的相册啊啊啊
         * count : 1
         * created_at : 2019-08-13 15:39:00
         */

        public int id;
        public String bg;
        public String strCode;
        public String pwd;
        public String title;
        public int count;
        public String created_at;
    }
}
