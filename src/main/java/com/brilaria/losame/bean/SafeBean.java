/*
 * Holds one safety fence: its name, centre coordinates, radius, area, the people it covers, who
 * created it and when, and whether it is on. Every field but status is a String, so coordinates
 * and radius must be parsed by the reader. Only radius has a setter; the other fields keep their
 * defaults unless something writes the private fields directly.
 */
package com.brilaria.losame.bean;

import java.io.Serializable;

/**
 * 安全围栏；status 1 开启，2 关闭。
 */
public class SafeBean implements Serializable {
    private String sort;
    private String fence_name;
    private String fence_alt;
    private String latitude;
    private String longitude;
    private String radius;
    private String area_name;
    private String object_people;
    private String createPeople;
    private String created_at;
    /**
     * An int defaults to 0 when nothing sets it, which is neither of the two documented states.
     */
    private int status;

    public String getSort() {
        return sort;
    }

    public String getFence_name() {
        return fence_name;
    }

    public String getFence_alt() {
        return fence_alt;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getObject_people() {
        return object_people;
    }

    public String getCreatePeople() {
        return createPeople;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getStatus() {
        return status;
    }
}
