/*
 * Wraps one day's track records as a list of HistoryTrackBan.DataBean entries; the list is null
 * until filled.
 */
package com.brilaria.losame.bean;

import java.util.List;

/**
 * 某一天的轨迹记录（TrackDateDialogFragment 取到后交给监听者）。
 */
public class TrackBean {
    private List<HistoryTrackBan.DataBean> data;

    public List<HistoryTrackBan.DataBean> getData() {
        return data;
    }
}
