/*
 * Holds one topic entry in public mutable fields with no logic; titleContent and follow_status do
 * not appear in the sample key list.
 */
package com.brilaria.losame.bean;

public class RecommendedCenterBean {

    public int id;
    public int is_hot;
    public String bg;
    /**
     * id : 5
     * title : 上映顶尖座位明星电影
     * partake_times : 0
     * bg :
     * alt :
     * is_hot : 0
     * pic_thumb :
     */

    public String pic;
    public String title;
    public int partake_times;
    public String alt;
    public String pic_thumb;

    public String titleContent;

    public int follow_status;

}
