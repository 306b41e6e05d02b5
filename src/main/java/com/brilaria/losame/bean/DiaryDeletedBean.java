package com.brilaria.losame.bean;

/**
 * An entry of the diary's recycle bin (the screen reads DiaryRecycleBean's rows).
 */
public class DiaryDeletedBean {
}
