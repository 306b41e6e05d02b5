/*
 * Renders each HistoryDateBean as a date chip: selected equal to 1 gives the history background
 * with white text, and any other value gives the date background with gray text.
 */
package com.brilaria.losame.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.HistoryDateBean;

import java.util.List;

public class HistoryDateAdapter extends BaseQuickAdapter<HistoryDateBean, BaseViewHolder> {

    public HistoryDateAdapter(List<HistoryDateBean> data) {
        super(R.layout.item_history_date, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryDateBean item) {
        helper.setText(R.id.tv_history_date, item.date);
        // Both branches set background and text color, so a recycled chip never keeps the other
        // state.
        if (item.selected == 1) {
            helper.setBackgroundRes(R.id.ll_lovers_date, R.drawable.bg_lovers_history)
                    .setTextColor(R.id.tv_history_date, mContext.getResources().getColor(R.color.white));

        } else {
            helper.setBackgroundRes(R.id.ll_lovers_date, R.drawable.bg_lovers_date)
                    .setTextColor(R.id.tv_history_date, mContext.getResources().getColor(R.color.color_FFA2A2A2));

        }
    }
}
