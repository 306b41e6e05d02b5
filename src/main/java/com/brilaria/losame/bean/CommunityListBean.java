package com.brilaria.losame.bean;

import java.util.List;

/**
 * Article list response. Unlike the other envelopes, it also carries a type field.
 */
public class CommunityListBean {

    /**
     * data : 文章列表
     * code : 0
     * msg : success
     * extcode : 0
     * refresh_token : <refresh_token>
     */

    public int code;
    public String msg;
    public int extcode;
    public String refresh_token;
    /**
     * type is not in the sample. It stays 0 unless the server sends it or code sets it.
     */
    public int type;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 20
         * visibility : 1
         * title : 妙蛙种子
         * content
         * video :
         * video_cover :
         * created_at : 五月21, 2019
         * topic : {"id":151,"title":"妙蛙种子"}
         * user : {"id":1,"nickname":"","sex":1,"head_portrait":"","is_vip":1,"is_admin":1}
         * addr : 玉龙雪山
         * c_times : 2
         * l_times : 3
         * status : 2
         * hot_score : 100
         * laud_status : 1
         * prov : 河北省
         * city : 普陀区
         * district : 宜山路街道
         * pic_thumb
         * pic
         * humb : 视频截图  视频没截图地址也没有 humb:拼接格式为domain.com/name/width
         * follow_status : 0未关注、1互关、2关注
         */

        public int id;
        public int visibility;
        public String title;
        public String content;
        public String video;
        public String video_cover;
        /**
         * created_at arrives preformatted, so it is displayed rather than parsed.
         */
        public String created_at;
        public TopicBean topic;
        public UserBean user;
        public String addr;
        public int c_times;
        public int l_times;
        public int status;
        public int hot_score;
        public int laud_status;
        public String prov;
        public String city;
        public String district;
        /**
         * pic and pic_thumb can be empty lists. humb is untyped.
         */
        public List<String> pic;
        public List<String> pic_thumb;
        public List<?> humb;
        public int follow_status;

        public static class TopicBean {
            /**
             * id : 151
             * title : 妙蛙种子
             */

            public int id;
            public String title;
        }

        /**
         * The article's author. is_vip and is_admin are int flags, both 1 in the sample.
         */
        public static class UserBean {
            /**
             * id : 1
             * nickname
             * sex : 1
             * head_portrait
             * is_vip : 1
             * is_admin : 1
             */
            public int id;
            public String nickname;
            public int sex;
            public String head_portrait;
            public int is_vip;
            public int is_admin;
        }
    }
}
