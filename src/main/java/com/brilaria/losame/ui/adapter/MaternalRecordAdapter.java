/*
 * Shows each maternal record as one row with its start and end dates, cycle length and duration.
 * The current date is read once, when the adapter is built, and reused for every row.
 */
package com.brilaria.losame.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.othershe.calendarview.utils.CalendarUtil;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.MaternalRecord;

import java.util.List;

public class MaternalRecordAdapter extends BaseQuickAdapter<MaternalRecord, BaseViewHolder> {
    private int[] cDate;//当天日期的数组，下标为0的就是年份

    public MaternalRecordAdapter(List<MaternalRecord> data) {

        super(R.layout.maternal_record_item, data);

        cDate = CalendarUtil.getCurrentDate();
    }

    @Override
    protected void convert(BaseViewHolder helper, MaternalRecord item) {
        // Every occurrence of the current year followed by a dash is removed, so a date in this
        // year shows as month-day while dates from other years keep their full text.
        String start = item.getBegin_at().replace(cDate[0] + "-", "");
        String end = item.getEnd_at().replace(cDate[0] + "-", "");
        // The year label shows the year captured at construction, not a year taken from the
        // record.
        helper.setText(R.id.tv_begin_time, start)
                .setText(R.id.tv_end_time, end)
                .setText(R.id.tv_record_year, cDate[0] + "")
                .setText(R.id.tv_period, item.getCycle() +"天")
                .setText(R.id.tv_days, item.getDuration() +"天");

    }
}
