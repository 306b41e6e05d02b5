/*
 * Binds VIP plan entries into cells. Each cell gets a trimmed price, a struck-through original
 * price, a title and badge chosen by the plan's type code, and a highlighted or plain style chosen
 * by its selected flag. The cell background is registered as a child-click target of the adapter.
 * float2 is a separate rounding helper.
 */
package com.brilaria.losame.ui.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.MealBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * vip 套餐Adapter
 */
public class MealAdapter extends BaseQuickAdapter<MealBean.DataBean, BaseViewHolder> {
    public MealAdapter(List<MealBean.DataBean> data) {

        super(R.layout.vip_meal_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MealBean.DataBean item) {
        String text;
        int position = helper.getAdapterPosition();
        // The first row keeps one digit after the decimal point and later rows drop the fraction:
        // "19.90" becomes "19.9" at position 0 and "59.00" becomes "59" elsewhere.
        if (position == 0) {
            text = item.getAmount().substring(0, item.getAmount().lastIndexOf(".") + 2);
        } else {
            text = item.getAmount().substring(0, item.getAmount().lastIndexOf("."));
        }

        helper.setText(R.id.tv_amount, text)
                .setText(R.id.tv_original_amount, item.getOriginal_amount())
                .addOnClickListener(R.id.layout_bg);

        TextView textView = helper.getView(R.id.tv_original_amount);
        ImageView imageView = helper.getView(R.id.iv_vip_identity);
        // Setting the flags replaces the paint's existing flags, which is why anti-aliasing is set
        // together with the strike-through.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Type codes are compared as strings. "3" sets only the title, and codes outside "1" to
        // "4" change nothing in this block.
        switch (item.getType()) {
            case "1":
                helper.setText(R.id.tv_type, "月卡VIP")
                        .setBackgroundRes(R.id.tv_desc, R.drawable.vip_red_tv_bg_1)
                        .setText(R.id.tv_desc, "限时抢购");
                break;
            case "2":
                helper.setText(R.id.tv_type, "季卡VIP")
                        .setText(R.id.tv_desc, "送一个月")
                        .setBackgroundRes(R.id.tv_desc, R.drawable.vip_red_tv_bg_2);
                imageView.setBackgroundResource(R.mipmap.img_vip_sud);
                break;
            case "3":
                helper.setText(R.id.tv_type, "半年卡VIP");
                break;
            case "4":
                helper.setText(R.id.tv_type, "年卡VIP")
                        .setText(R.id.tv_desc, "购买最多")
                        .setBackgroundRes(R.id.tv_desc, R.drawable.vip_red_tv_bg);
                imageView.setBackgroundResource(R.mipmap.img_vip_identity_bg);
                break;
            default:
                break;
        }

        // Only a selected value of 1 gets the highlighted background and accent colors, and any
        // other value gets the normal style. Both branches set the same four properties, so a
        // recycled cell is fully restyled.
        if (item.getSelected() == 1) {
            helper.setBackgroundRes(R.id.layout_bg, R.drawable.vip_item_bg_sel)
                    .setTextColor(R.id.tv_unit, mContext.getResources().getColor(R.color.color_d61))
                    .setTextColor(R.id.tv_type, mContext.getResources().getColor(R.color.color_f06))
                    .setTextColor(R.id.tv_amount, mContext.getResources().getColor(R.color.color_d61));
        } else {
            helper.setBackgroundRes(R.id.layout_bg, R.drawable.vip_item_bg_nomal)
                    .setTextColor(R.id.tv_unit, mContext.getResources().getColor(R.color.color_2728))
                    .setTextColor(R.id.tv_type, mContext.getResources().getColor(R.color.color_2325))
                    .setTextColor(R.id.tv_amount, mContext.getResources().getColor(R.color.color_2728));
        }

    }

    /**
     * 保留两位小数点
     *
     * @param f
     * @return
     */
    public float float2(float f) {

        // new BigDecimal(float) takes the float's exact binary value, and HALF_UP then rounds it
        // to two places: 3.14159f becomes 3.14 and 1.236f becomes 1.24. The result is converted
        // back to float, so it can still carry binary representation error.
        BigDecimal bigDecimal = new BigDecimal(f);
        f = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return f;
    }
}
