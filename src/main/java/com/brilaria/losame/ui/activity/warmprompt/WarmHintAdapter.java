/*
 * Renders each hint as one row that shows its title, and registers the row's ignore and hint views
 * for child clicks.
 */
package com.brilaria.losame.ui.activity.warmprompt;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.WarmHintBean;

import java.util.List;

/**
 * 温馨提示适配器
 */

public class WarmHintAdapter extends BaseQuickAdapter<WarmHintBean, BaseViewHolder> {

    public WarmHintAdapter( List<WarmHintBean> data) {
        super(R.layout.warm_hint_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarmHintBean item) {
        SuperTextView superHint = helper.getView(R.id.super_hint);
        superHint.setLeftString(item.getTitle());
        // WarmHintActivity's child-click listener switches on these ids. A view that is not
        // registered here never reaches that listener.
        helper.addOnClickListener(R.id.right_ignore)
                .addOnClickListener(R.id.super_hint);


    }
}
