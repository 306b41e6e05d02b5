package com.brilaria.losame.bean;

public class InformMsgBean {
    /**
     * push_type is a String, so compare it with "1", not the int 1.
     */
    private String push_type ; //类型：1文章，2商品，3系列，4新版本，5其他
    private String information_url ; //类型为其他时必填
    private String goods_id ; //商品id，类型为商品填必填，其他可不填
    private String series_id ; //系列id，类型为系列必填，其他可不填
    /**
     * Free-form text; nothing here parses it.
     */
    private String rush_info ; //抢购商品信息
    private String title;//标题
    private String description;//描述

    public String getPush_type() {
        return push_type;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public String getInformation_url() {
        return information_url;
    }

    public void setInformation_url(String information_url) {
        this.information_url = information_url;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getRush_info() {
        return rush_info;
    }

    public void setRush_info(String rush_info) {
        this.rush_info = rush_info;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
