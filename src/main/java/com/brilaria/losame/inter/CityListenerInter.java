/*
 * Single callback, select, handing one String to the implementer.
 */
package com.brilaria.losame.inter;

public interface CityListenerInter {
    void select(String picCity);
}
