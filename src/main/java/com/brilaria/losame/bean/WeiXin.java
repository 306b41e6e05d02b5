package com.brilaria.losame.bean;

/**
 * EventBus event with the result of a WeChat request (share, login or pay).
 */
public class WeiXin {
    private int type;
    private int errCode;
    private String code;

    public WeiXin(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }
}
