/*
 * Holds one city for an indexed, letter-grouped city list: its name doubles as the index field,
 * and the pinyin used for grouping is stored alongside it when supplied.
 */
package com.brilaria.losame.ui.activity.safe;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 城市列表中的一个城市，按名称拼音分组。
 */
public class CityEntity implements IndexableEntity {
    private String name;
    private String pinyin;

    public CityEntity() {
    }

    public CityEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    /**
     * Replaces the name itself, since name is the index field.
     */
    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
