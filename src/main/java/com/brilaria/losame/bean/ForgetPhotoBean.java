/*
 * Pairs an int position with a code string.
 */
package com.brilaria.losame.bean;

public class ForgetPhotoBean {

    public int isPos;
    public String strCode;
}
