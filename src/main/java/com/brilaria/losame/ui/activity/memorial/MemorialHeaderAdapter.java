/*
 * Binds each fixed anniversary row from memorial_header_item with its title, date and day count,
 * and blanks the count when no date is set.
 */
package com.brilaria.losame.ui.activity.memorial;

import android.app.Activity;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.MemorialBean;

import java.util.List;

/**
 * 固定纪念日: 在一起的日期、对方生日、我的生日; 点击修改日期
 */
public class MemorialHeaderAdapter extends BaseQuickAdapter<MemorialBean.PreBean, BaseViewHolder> {
    public MemorialHeaderAdapter(List<MemorialBean.PreBean> data, Activity activity) {
        super(R.layout.memorial_header_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemorialBean.PreBean item) {
        // TextUtils.isEmpty treats null and "" alike, so an unset date shows 未设置 with an empty day
        // count; a set date with 100 days shows the date and 100天.
        boolean unset = TextUtils.isEmpty(item.getDate());
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_date, unset ? "未设置" : item.getDate())
                .setText(R.id.tv_days, unset ? "" : item.getDays() + "天");
    }
}
