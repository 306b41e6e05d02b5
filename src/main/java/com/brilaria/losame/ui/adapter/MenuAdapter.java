package com.brilaria.losame.ui.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.MenuBean;
import com.brilaria.losame.custom.ShadowDrawable;

import java.util.List;

/**
 * 分类菜单列表
 */
public class MenuAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {
    public MenuAdapter(List<MenuBean> data) {

        super(R.layout.menu_item, data);
    }

    /**
     * Left empty; all binding happens in onBindViewHolder below.
     */
    @Override
    protected void convert(BaseViewHolder helper, MenuBean item) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position) {
        super.onBindViewHolder(helper, position);
        // Reads mData by the raw adapter position, so any header row would shift which item is
        // shown.
        MenuBean item = mData.get(position);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setImageResource(R.id.iv_icon, item.getIcon());
        LinearLayout v = helper.getView(R.id.card);
        String nu = item.getNu();

        // The unread badge is hidden when the count is null, empty or "0".
        if ("0".equals(nu) || TextUtils.isEmpty(nu)) {
            helper.setGone(R.id.tv_un, false);
        } else {
            TextView un = helper.getView(R.id.tv_un);
            helper.setText(R.id.tv_un, nu);
            ShadowDrawable.setShadowDrawable(un, item.getBg_color(), dpToPx(7), mContext.getResources().getColor(R.color.color_48), 1, 0, 0);
        }

        ShadowDrawable.setShadowDrawable(v, mContext.getResources().getColor(R.color.muen_bg_one_color), dpToPx(8),
                Color.parseColor("#99E9A6B0"), dpToPx(6),
                dpToPx(0), dpToPx(0));


    }

    private int dpToPx(int dp) {

        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 7dp at density 2.75 ->
        // 19.25 + 0.5 -> 19.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
