/*
 * Response model for a list of diary entries. Beside the fields in the sample, each entry has
 * topic, created_week, created_time, addr, pic_thumb and an isSelect flag with its own accessors.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class DiaryRecycleBean {

    /**
     * data : [{"user_id":2,"ob_user_id":6,"content":"写点小说吧","laud_status":1,"id":1,"prov":"浙江省","city":"杭州市","district":"西湖区","status":1,"topic_ids":"1","created_at":"1月5日 周六","pic":[],"head_portrait":"","nickname":"","sex":1}]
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
         * user_id : 2
         * ob_user_id : 6
         * content : 写点小说吧
         * laud_status : 1
         * id : 1
         * prov : 浙江省
         * city : 杭州市
         * district : 西湖区
         * status : 1
         * topic_ids : 1
         * created_at : 1月5日 周六
         * pic
         * head_portrait
         * nickname
         * sex : 1
         */
        public int user_id;
        public int ob_user_id;
        public String content;
        public int laud_status;
        public int id;
        public String prov;
        public String city;
        public String district;
        public int status;
        public String topic_ids;
        /**
         * A display string like "1月5日 周六", not a timestamp.
         */
        public String created_at;
        public String head_portrait;
        public String nickname;
        public int sex;
        public String topic;
        /**
         * Selection flag, false by default, read and written through isSelect() and setSelect().
         */
        public boolean isSelect;
        public String created_week;
        public String created_time;
        public String addr;
        public List<String> pic_thumb;
        /**
         * May be an empty list, as in the sample, so check size before reading index 0.
         */
        public List<String> pic;


        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
