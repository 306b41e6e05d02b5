/*
 * Plain holder of an error code and message for login failures.
 */
package com.brilaria.losame.nim.nimLogin;

/**
 * 错误信息
 */
public class LoginErrorBean {

    public int code;
    public String message;
}
