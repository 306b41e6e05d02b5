/*
 * Holds one picked picture's url, ids and format as plain strings.
 */
package com.brilaria.losame.bean;

public class PictureSelectBean {

    public String picture_url;
    //等于多个，则有“，”号隔开
    public String picture_ids;
    public String picture_format;

}
