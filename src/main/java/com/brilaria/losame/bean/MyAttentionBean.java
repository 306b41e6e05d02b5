/*
 * Combines status fields, a row type and two texts with lists of AttentionGridBean and
 * CommunityListBean entries, so those classes' DataBean shapes define what the lists hold.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class MyAttentionBean {

    public int flag;//是否有数据，0表示有数据
    public int code;
    public String msg;

    public int type;//1表示推荐动态，2表示关注了用户，3表示关注社区
    public String contentText;//内容
    public String titleText;//标题

    public List<AttentionGridBean.DataBean> attentionGridList;
    public List<CommunityListBean.DataBean>communityList;
}
