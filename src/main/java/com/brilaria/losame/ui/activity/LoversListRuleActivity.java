/*
 * Displays a static rules page, setting the title bar to show a title and back arrow with every
 * right-side item hidden; it loads no data beyond its layout.
 */
package com.brilaria.losame.ui.activity;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity;

public class LoversListRuleActivity extends BaseAllActivity {


    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent("活动规则");
        tb.showTitleContent();
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        tb.hiddenRightTxt();
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    protected int getContentResId() {
        return R.layout.activity_lovers_list_rule;
    }
}
