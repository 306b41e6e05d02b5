package com.brilaria.losame.bean;

public class CustomImBean {

    /**
     * msg :
     * type : 1
     * extras : {"id":"article_id","pic":"图片地址"}
     */

    public String msg;
    public int type;
    /**
     * extras is null when the key is absent, so check it before reading id or pic.
     */
    public ExtrasBean extras;

    public static class ExtrasBean {
        /**
         * id : article_id
         * pic : 图片地址
         */

        public int id;
        public String pic;
    }
}
