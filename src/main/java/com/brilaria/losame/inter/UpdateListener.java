/*
 * Single no-argument callback, update, for implementers to react to.
 */
package com.brilaria.losame.inter;

public interface UpdateListener {
    public void update();
}
