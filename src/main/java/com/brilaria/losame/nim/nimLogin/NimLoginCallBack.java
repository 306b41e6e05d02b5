/*
 * Receives a login result as a JSON string, for success or failure.
 */
package com.brilaria.losame.nim.nimLogin;

/**
 * 登录回调
 */
public interface NimLoginCallBack {

    void OnSuccess(String json);

    void OnFail(String error);
}
