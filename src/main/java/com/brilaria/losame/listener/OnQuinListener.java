/*
 * Upload result callbacks: a URL on success, an error message otherwise.
 */
package com.brilaria.losame.listener;

public interface OnQuinListener {
    void uploadSuccess(String url);
    void uploadFailure(String errorMsg);
}
