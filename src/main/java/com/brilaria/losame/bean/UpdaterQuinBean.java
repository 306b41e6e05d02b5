package com.brilaria.losame.bean;

/**
 * This class carries only the hash and key strings, named as in the sample.
 */
public class UpdaterQuinBean {


    /**
     * hash : Fuci6v6xvWXfSEz-irYiRHXi9qwx
     * key : 201892716062photo_7.JPG
     */

    public String hash;
    public String key;
}
