/*
 * Single callback, success, handing one int result to the implementer.
 */
package com.brilaria.losame.inter;

public interface VerListener {
    void success(int data);
}
