/*
 * Fills history_track_item rows from HistoryTrackBan.DataBean trips, binding the formatted date,
 * the start and end point names and the distance. It uses the same layout, bean type and bindings
 * as TrackAdapter.
 */
package com.brilaria.losame.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.HistoryTrackBan;

import java.util.List;

public class TrackEventsAdapter extends BaseQuickAdapter<HistoryTrackBan.DataBean, BaseViewHolder> {
    public TrackEventsAdapter(List<HistoryTrackBan.DataBean> data) {
        super(R.layout.history_track_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryTrackBan.DataBean item) {
        // Each value goes straight from the bean to its view with no formatting.
        helper.setText(R.id.date_format, item.getDate_format())
        .setText(R.id.tv_start_name, item.getStart_point().getName())
        .setText(R.id.tv_end_name, item.getEnd_point().getName())
        .setText(R.id.tv_distance, item.getDistance());
    }
}
