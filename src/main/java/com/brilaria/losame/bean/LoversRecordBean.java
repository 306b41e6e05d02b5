/*
 * Holds a parsed activity-record response: top-level status fields plus a list of entries. Each
 * entry has a name, a head image path, a minute-precision timestamp string and the content text.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class LoversRecordBean {

    /**
     * msg : success
     * code : 0
     * data : [{"name":"","head":"/storage/1/image/20190816/15659116664853.jpg","created_at":"2019-08-01 11:42","content":"拨打了电话"}]
     * refresh_token :
     * extcode : 0
     */

    public String msg;
    public int code;
    public String refresh_token;
    public int extcode;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * name :
         * head : /storage/1/image/20190816/15659116664853.jpg
         * created_at : 2019-08-01 11:42
         * content : 拨打了电话
         */

        public String name;
        /**
         * A relative storage path in the sample response, not an absolute URL.
         */
        public String head;
        public String created_at;
        public String content;
    }
}
