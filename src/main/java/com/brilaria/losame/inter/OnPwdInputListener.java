/*
 * Single callback, onPwdInput, handing one String to the implementer.
 */
package com.brilaria.losame.inter;

public interface OnPwdInputListener {
    void onPwdInput(String psd);
}
