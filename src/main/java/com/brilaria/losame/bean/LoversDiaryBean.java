/*
 * Response model for a list of diary entries in which ids, sex and user_id are strings. Values
 * therefore cannot be copied straight into DiaryRecycleBean, which uses ints for the same keys.
 * Entries also carry an isExpand flag for display state.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class LoversDiaryBean {
    /**
     * id
     * user_id
     * ob_user_id
     * content
     * laud_status
     * prov省
     * city市
     * district区
     * status
     * topic_ids话题名称
     * created_at创造时间
     * pic图片
     * head_portrait头像
     * nickname昵称
     * sex性别
     */
    public int code;
    public String msg;
    public int extcode;
    public String refresh_token;
    public List<DataBean> data;

    public static class DataBean {
        public String sex;
        public String head_portrait;
        public String nickname;
        public String content;
        public int status;
        public String created_at;
        /**
         * A String here, where DiaryRecycleBean uses int; convert with Integer.parseInt when
         * mixing the two.
         */
        public String user_id;
        public String topic_ids;
        public String addr;
        public String prov;
        public String city;
        public String district;
        public int laud_status;
        public String topic;

        /**
         * Images are a list of strings; may be empty, so check size before reading index 0.
         */
        public List<String> pic;//列表只能放一张//图片地址 拼接format格式"jpg/w/200"
        public String ob_user_id;
        public String created_time;
        public String created_week;
        public String id;
        /**
         * Starts false; it is not in the described keys, so it keeps whatever value the code sets.
         */
        public boolean isExpand;
        public List<String> pic_thumb;


    }
}
