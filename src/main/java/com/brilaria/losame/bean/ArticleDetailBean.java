package com.brilaria.losame.bean;

import java.util.List;

/**
 * Full detail for one article. data is a single object, not a list.
 */
public class ArticleDetailBean {

    /**
     * data : 文章详情
     * code : 0
     * msg
     * extcode : 0
     * refresh_token
     */

    public DataBean data;
    public int code;
    public String msg;
    public String refresh_token;
    public int extcode;

    public static class DataBean {
        /**
         * user : {"id":1,"nickname":"","head_portrait":"","is_vip":1,"sex":1,"is_admin":1}
         * c_times : 1
         * visibility : 1
         * video :
         * video_cover :
         * status : 1
         * title
         * content
         * topic : {"title":"海绵宝宝时刻","id":1}
         * pic
         * pic_thumb
         * id : 1
         * prov : 韩国
         * city : 首尔
         * district : 江南区
         * laud_status : 2
         * follow_status : 0未关注、1互关、2关注
         * l_times : 29
         * addr :
         * created_at : 1558621137
         */

        public UserBean user;
        public int c_times;
        public int visibility;
        public String video;
        public String video_cover;
        public int status;
        public String title;
        public String content;
        public TopicBean topic;
        public int id;
        public String prov;
        public String city;
        public String district;
        public int laud_status;
        public int l_times;
        public String addr;
        /**
         * created_at is held as a String here.
         */
        public String created_at;
        /**
         * pic and pic_thumb are lists. Plain string fields may be empty, as video and video_cover
         * are in the sample.
         */
        public List<String> pic;
        public List<String> pic_thumb;
        public int follow_status;

        /**
         * The article's author, with is_vip, sex and is_admin sent as int flags.
         */
        public static class UserBean {
            /**
             * id : 1
             * nickname
             * head_portrait
             * is_vip : 1
             * sex : 1
             * is_admin : 1
             */

            public int id;
            public String nickname;
            public String head_portrait;
            public int is_vip;
            public int sex;
            public int is_admin;
        }

        public static class TopicBean {
            /**
             * title : 海绵宝宝时刻
             * id : 1
             */

            public String title;
            public int id;
        }
    }
}
