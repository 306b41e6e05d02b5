/*
 * Two no-argument callbacks, agree and exit, for implementers to handle.
 */
package com.brilaria.losame.inter;

public interface AgreeDilogListener {
    void agree();
    void exit();
}
