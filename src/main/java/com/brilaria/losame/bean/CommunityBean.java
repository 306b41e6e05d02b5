/*
 * Row model for the community feed. One object carries fields for several kinds of row: string
 * lists, top pinned articles, followed topics, recommended topics and a latest-article list. type
 * starts at 0. AttentionBean mirrors a topic, and CommunityArticleBean mirrors an article.
 * CommunityArticleBean's user and topic fields use CommunityListBean's nested classes, not the
 * UserBean and TopicBean declared inside it.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class CommunityBean {

    public List<String> listStr;
    public String centerListStr;
    public String titleText;//展示标题
    public String contentText;// 详情
    /**
     * Starts at 0 unless a caller or mapper sets it.
     */
    public int type=0;
    public int code;
    public String msg;
    /**
     * Elements are CommunityListBean.DataBean, so they can be copied straight from a
     * CommunityListBean response.
     */
    public List<CommunityListBean.DataBean> communityArticleList;//社区列表顶级置顶的文章
    public List<AttentionTopicBean.DataBean> attentionTopicBeanList;//我关注的话题
    /**
     * Elements are RecommendTopicBean.DataBean, a different type from attentionTopicBeanList's
     * elements.
     */
    public List<RecommendTopicBean.DataBean> centerBeanList;

    public CommunityListBean communityListBean; //最新话题的列表

    //话题
    public static class AttentionBean {
        public String alt;
        public int id;
        public int is_hot;
        public int partake_times;
        public String pic;
        public String pic_thumb;
        public String title;
    }
    //文章
    public static class  CommunityArticleBean {


        /**
         * prov : 省
         * city : 市
         * district : 区
         * laud_status : 点赞状态  1已赞   2未赞
         * l_times : 点赞数
         * addr : 营业点位置
         * created_at : 发帖时间
         * humb : 视频截图
         * status : 1已发布 2未发布 3预约发布 4草稿箱 5修改未发布
         * visibility : 1公开  2私密（仅自己可见）
         */

        public CommunityListBean.DataBean.UserBean user;
        public int c_times;
        public int visibility;
        public String video;
        public String video_cover;
        public int status;
        public String title;
        public String content;
        /**
         * Also uses CommunityListBean's TopicBean, not the nested one below.
         */
        public CommunityListBean.DataBean.TopicBean topic;
        public int id;
        public String prov;
        public String city;
        public String district;
        public int laud_status;
        public int l_times;
        public String addr;
        /**
         * Untyped list; elements must be cast by the caller.
         */
        public List<?> humb;
        public String created_at;
        public int hot_score;
        public List<String> pic;
        public List<String> pic_thumb;
        public int follow_status;


        /**
         * Not the type of the user field above; the fields use CommunityListBean's classes
         * instead.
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
             * id : 1
             * title : 海绵宝宝时刻
             */

            public int id;
            public String title;
        }
    }

}
