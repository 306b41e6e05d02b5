/*
 * Binds VIP plan rows for BaseQuickAdapter using the item_open_vip_list layout. For each row,
 * convert trims the amount text, shows the original price struck through, maps the numeric type to
 * a plan label, and picks the highlighted or normal background and label colour. The row's adapter
 * position and the item's selected flag decide which style and amount format are used.
 */
package com.brilaria.losame.dataModel;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.VipStartBean;

import java.util.List;

public class OpenVipListAdapter extends BaseQuickAdapter<VipStartBean.DataBean, BaseViewHolder> {

    public OpenVipListAdapter(List<VipStartBean.DataBean> dataBean) {
        super(R.layout.item_open_vip_list, dataBean);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipStartBean.DataBean item) {
        // Position 0 keeps one decimal digit in its amount, for example "99.00" becomes "99.0".
        // Every other row drops the decimals, so "99.00" becomes "99".
        int position = helper.getAdapterPosition();
        String tmp_amount = item.amount;
        // The amount must contain a '.', or lastIndex is -1 and substring throws.
        int lastIndex = tmp_amount.lastIndexOf(".");
        String amount;
        if (position != 0) {
            amount = tmp_amount.substring(0, lastIndex);
        } else {
            amount = tmp_amount.substring(0, lastIndex+2);

        }
        helper.setText(R.id.tv_amount, amount)
                .setText(R.id.tv_original_amount, item.original_amount);
        TextView tv_original_price = (TextView)helper.getView(R.id.tv_original_amount);
        // setFlags replaces the paint's flags rather than adding to them, so anti-aliasing is set
        // again alongside the strike-through.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Only types 1 to 4 set a label, and any other type leaves tv_type with whatever text the
        // reused view already had.
        switch (item.type){
            case 1:
                helper.setText(R.id.tv_type,"月卡VIP");
                break;
            case 2:
                helper.setText(R.id.tv_type,"季卡VIP");
                break;
            case 3:
                helper.setText(R.id.tv_type,"半年卡VIP");
                break;
            case 4:
                helper.setText(R.id.tv_type,"年卡VIP");
                break;
        }
        if (position == 0){
            helper.setBackgroundRes(R.id.layout_bg, R.drawable.bg_vip_sel)
                    .setTextColor(R.id.tv_type, mContext.getResources().getColor(R.color.color_FFFF7089));
        }
        // The selected flag sets the final background and label colour for every row.
        if (item.selected == 1) {
            helper.setBackgroundRes(R.id.layout_bg, R.drawable.bg_vip_sel)
                    .setTextColor(R.id.tv_type, mContext.getResources().getColor(R.color.color_FFFF7089));
        } else {
            helper.setBackgroundRes(R.id.layout_bg, R.drawable.bg_vip_nomal)
                    .setTextColor(R.id.tv_type, mContext.getResources().getColor(R.color.color_FF6D6D71));
        }

    }
}
