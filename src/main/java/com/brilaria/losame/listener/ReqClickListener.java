/*
 * Request outcome callbacks, each passing an item position and a type string.
 */
package com.brilaria.losame.listener;

public interface ReqClickListener {
    void reqSuccess(int position, String type);
    void reqFailure(int position, String type);

}
