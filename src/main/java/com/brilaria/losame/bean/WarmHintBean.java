/*
 * Holds one reminder: its id, title, time of day and repeat type.
 */
package com.brilaria.losame.bean;

import java.io.Serializable;

/**
 * 温馨提示 (/api/v1/remind)
 */
public class WarmHintBean implements Serializable {
    /**
     * id : 2 (空 = 仅本地的推荐提示)
     * title : 多喝水
     * time : 09:30
     * type : 1 每天 2 工作日
     */
    private String id;
    private String title;
    private String time;
    /**
     * Starts at 1, so a hint built from a title alone repeats every day.
     */
    private int type = 1;

    /**
     * Sets only the title; id and time stay null, and a null id marks a local-only suggested hint.
     */
    public WarmHintBean(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }
}
