/*
 * Keeps tracking settings and current status in private fields behind getters and setters, with
 * two nested objects. SetParamBean holds the configured cycle and duration; MensesParamBean holds
 * the current status, day count and three date strings. Unlike most beans in this package it uses
 * accessors and implements Serializable, so a whole instance, nested objects included, can go
 * through Java object serialization.
 */
package com.brilaria.losame.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing fields changes it and makes earlier serialized instances unreadable.
 */
public class MaternalDate implements Serializable{
    /**
     * is_used : 0
     * sex : 0
     * menses_status : 0
     * set_param : {"cycle":28,"duration":5}
     * menses_param : {"status":0,"days":0,"begin_at":"2017.11.01","last_begin_at":"2017.11.01","end_at":"2017.11.04"}
     */

    private int is_used;
    private int sex;
    private int menses_status;
    private SetParamBean set_param;
    private MensesParamBean menses_param;

    public int getIs_used() {
        return is_used;
    }

    public void setIs_used(int is_used) {
        this.is_used = is_used;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getMenses_status() {
        return menses_status;
    }

    public void setMenses_status(int menses_status) {
        this.menses_status = menses_status;
    }

    public SetParamBean getSet_param() {
        return set_param;
    }

    public void setSet_param(SetParamBean set_param) {
        this.set_param = set_param;
    }

    public MensesParamBean getMenses_param() {
        return menses_param;
    }

    public void setMenses_param(MensesParamBean menses_param) {
        this.menses_param = menses_param;
    }

    /**
     * Must stay Serializable: the outer class references it, and writing the outer object throws
     * NotSerializableException if any non-null nested field is not serializable.
     */
    public static class SetParamBean implements Serializable{
        /**
         * cycle : 28
         * duration : 5
         */

        private int cycle;
        /**
         * cycle is 28 and duration 5 in the sample; both are plain ints with no range check, so
         * setCycle(0) or a negative value is stored as given.
         */
        private int duration;

        public int getCycle() {
            return cycle;
        }

        public void setCycle(int cycle) {
            this.cycle = cycle;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }

    /**
     * Serializable for the same reason as SetParamBean.
     */
    public static class MensesParamBean implements Serializable{
        /**
         * status : 0
         * days : 0
         * begin_at : 2017.11.01
         * last_begin_at : 2017.11.01
         * end_at : 2017.11.04
         */

        private int status;
        /**
         * 0 in the sample, which is also what an absent key leaves.
         */
        private int days;
        /**
         * The three dates are dot-separated year.month.day strings rather than date objects, so
         * any comparison or arithmetic needs parsing with that pattern first.
         */
        private String begin_at;
        private String last_begin_at;
        private String end_at;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getBegin_at() {
            return begin_at;
        }

        public void setBegin_at(String begin_at) {
            this.begin_at = begin_at;
        }

        public String getLast_begin_at() {
            return last_begin_at;
        }

        public void setLast_begin_at(String last_begin_at) {
            this.last_begin_at = last_begin_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }
    }
}
