/*
 * Wraps only a name that the constructor sets once; because it is Serializable, an instance can go
 * in an Intent or Bundle.
 */
package com.brilaria.losame.bean;

import java.io.Serializable;

/**
 * 导航可选的地图应用。
 */
public class MapBean implements Serializable {
    private String name;

    public MapBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
