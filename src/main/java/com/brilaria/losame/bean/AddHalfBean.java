/*
 * Response model whose data is a list of user entries, each with id, user_id, nickname,
 * head_portrait and phone.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class AddHalfBean {

    /**
     * data : [{"id":1,"user_id":2,"nickname":"","head_portrait":"","phone":""}]
     * code : 0
     * msg : success
     * extcode : 0
     * refresh_token
     */

    public int code;
    public String msg;
    public int extcode;
    public String refresh_token;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 1
         * user_id : 2
         * nickname
         * head_portrait
         * phone
         */

        public int id;
        /**
         * Separate from id; in the sample they differ (id 1, user_id 2), so the two are not
         * interchangeable.
         */
        public int user_id;
        public String nickname;
        public String head_portrait;
        public String phone;
    }
}
