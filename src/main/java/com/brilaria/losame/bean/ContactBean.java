/*
 * Implements IndexableEntity: the list library reads the name through getFieldIndexBy and writes
 * back the computed pinyin through setFieldPinyinIndexBy, which getPinyin then returns.
 */
package com.brilaria.losame.bean;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 通讯录联系人：姓名和手机号，按姓名拼音分组。
 */
public class ContactBean implements IndexableEntity {
    private String name;
    private String number;
    /**
     * Stays null until the library calls setFieldPinyinIndexBy.
     */
    private String pinyin;

    public ContactBean(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // This overwrites the name itself, so whatever the library passes in becomes the value
        // that getName returns.
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
