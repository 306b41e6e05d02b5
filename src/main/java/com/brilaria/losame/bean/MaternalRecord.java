/*
 * Holds one record with begin and end dates, a cycle length and a duration, all kept as Strings,
 * so callers must parse them before any date or day arithmetic.
 */
package com.brilaria.losame.bean;

/**
 * 经期记录 (/api/v1/menses/log)
 */
public class MaternalRecord {
    /**
     * begin_at : 2020-05-01
     * end_at : 2020-05-06
     * cycle : 28
     * duration : 6
     */
    private String begin_at;
    private String end_at;
    /**
     * cycle and duration are Strings like the dates, so a missing value is null, not zero.
     */
    private String cycle;
    private String duration;

    public String getBegin_at() {
        return begin_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getCycle() {
        return cycle;
    }

    public String getDuration() {
        return duration;
    }
}
