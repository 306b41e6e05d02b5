/*
 * Holds one award result: a status, the award amount as text and a display mode.
 */
package com.brilaria.losame.bean;

public class PunchClockAwardBean {

    public int status;
    public String awardNum;
    /**
     * 0:不显示, 1：显示，2（更新超级打卡时间）
     */
    public int isAward;
}
