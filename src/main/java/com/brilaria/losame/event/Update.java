/*
 * Serializable holder of one int type code, set by the constructor, otherwise 0.
 */
package com.brilaria.losame.event;

import java.io.Serializable;

public class Update implements Serializable {

    private int type;

    public Update(int type) {
        this.type = type;
    }
    public Update() {

    }
}
