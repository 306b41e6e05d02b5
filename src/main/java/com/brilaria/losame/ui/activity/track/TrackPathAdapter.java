/*
 * Feeds TrackPointBean.DataBean rows to a BaseQuickAdapter, which inflates track_item for each row
 * and fills its text views in convert.
 */
package com.brilaria.losame.ui.activity.track;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.TrackPointBean;

import java.util.List;

public class TrackPathAdapter extends BaseQuickAdapter<TrackPointBean.DataBean, BaseViewHolder> {

    public TrackPathAdapter(List<TrackPointBean.DataBean> data) {
        super(R.layout.track_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, TrackPointBean.DataBean item) {


        // Six text views are set from five fields; the start time fills both tv_startTime and
        // tv_time.
        helper.setText(R.id.tv_addressName, item.getName())
                .setText(R.id.tv_startTime, item.getStart_time())
                .setText(R.id.tv_endTime, item.getEnd_time())
                .setText(R.id.tv_durationTime, item.getDuration())
                .setText(R.id.tv_address, item.getFormatted_address())
                .setText(R.id.tv_time, item.getStart_time());


    }
}
