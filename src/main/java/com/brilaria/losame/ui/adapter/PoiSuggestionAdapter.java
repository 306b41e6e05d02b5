/*
 * Shows map search suggestions as rows of key and location, which BaseQuickAdapter builds from the
 * poi_item layout.
 */
package com.brilaria.losame.ui.adapter;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilaria.losame.R;

import java.util.List;

public class PoiSuggestionAdapter extends BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {

    public PoiSuggestionAdapter(List<SuggestionResult.SuggestionInfo> data) {
        super(R.layout.poi_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestionResult.SuggestionInfo item) {
        // The second line joins city and district with a comma, so city "Xi" and district "Yi"
        // give "Xi,Yi".
        helper.setText(R.id.tv_key, item.getKey())
                .setText(R.id.tv_address, item.getCity() + "," + item.getDistrict());
    }

}
