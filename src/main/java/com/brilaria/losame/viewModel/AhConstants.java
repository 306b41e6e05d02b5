/*
 * View-type ids that list adapters switch on to choose a row layout; each group starts again at
 * zero, so an id is unique only within one list.
 */
package com.brilaria.losame.viewModel;

public class AhConstants {
    //评论成长首页
    public final static int VIEW_TYPE_PICTURE_ONE = 0;  //首页-发布图片评论
    public final static int VIEW_TYPE_PICTURE_TWO = 1; //首页-图片评论大图
    public final static int VIEW_TYPE_TOPIC_ONE = 0; //首页-发布话题评论
    public final static int VIEW_TYPE_TOPIC_TWO = 1; //首页-话题评论大图
    public final static int VIEW_TYPE_COMMUNITY_ONE = 0; //社区-默认文字评论
    public final static int VIEW_TYPE_COMMUNITY_TWO = 1; //社区-一张图-图片话题评论
    public final static int VIEW_TYPE_COMMUNITY_THREE = 2; //社区-三张图
}
