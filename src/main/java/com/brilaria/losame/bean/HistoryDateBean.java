package com.brilaria.losame.bean;

//历史相册的所有日期
public class HistoryDateBean {
    /**
     * date : "2019-06-22",
     * dateDay : "22号--星期" //vue转换
     * selected : 0  0不选中   1选中
     */
    public String date;
    /**
     * dateDay is display text for the same day as date, not a second date.
     */
    public String dateDay;
    public int selected;

}
