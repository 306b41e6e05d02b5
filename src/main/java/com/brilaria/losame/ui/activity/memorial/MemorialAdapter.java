/*
 * Binds one custom anniversary per row from memorial_item: its title, a date, a type word and the
 * day count. The date is the lunar date when one is set and the solar date otherwise. Taps on
 * right_delete are registered as child clicks, so they reach the adapter's item-child-click
 * listener.
 */
package com.brilaria.losame.ui.activity.memorial;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.MemorialBean;

import java.util.List;

/**
 * 自定义纪念日列表: 名称、日期(农历日期优先)、天数; 右侧删除
 */
public class MemorialAdapter extends BaseQuickAdapter<MemorialBean.DataBean, BaseViewHolder> {
    public MemorialAdapter(List<MemorialBean.DataBean> data, Activity activity, FragmentManager fragmentManager) {
        super(R.layout.memorial_item, data);
    }

    /**
     * For example, type 1 with 30 days shows 已经 and 30天; any type other than 1 shows 还有.
     */
    @Override
    protected void convert(BaseViewHolder helper, MemorialBean.DataBean item) {
        // type 1 累计天数: 已经过了多少天; type 2 每年倒数: 距下一次还有多少天
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_date, TextUtils.isEmpty(item.getLunar_date()) ? item.getDate() : item.getLunar_date())
                .setText(R.id.tv_type, item.getType() == 1 ? "已经" : "还有")
                .setText(R.id.tv_days, item.getDays() + "天")
                .addOnClickListener(R.id.right_delete);
    }
}
