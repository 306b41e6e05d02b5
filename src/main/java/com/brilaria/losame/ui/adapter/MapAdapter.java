/*
 * Binds each MapBean in the given list to an item_map row through BaseQuickAdapter; convert writes
 * only the bean's name into tv_name.
 */
package com.brilaria.losame.ui.adapter;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.MapBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 可用于导航的地图应用列表。
 */
public class MapAdapter extends BaseQuickAdapter<MapBean, BaseViewHolder> {
    public MapAdapter(ArrayList<MapBean> data) {
        super(R.layout.item_map, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
