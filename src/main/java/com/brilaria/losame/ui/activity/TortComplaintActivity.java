/*
 * Complaint screen that only inflates activity_tort_complaint and sets up the shared title bar. It
 * loads nothing beyond what the base initData does.
 */
package com.brilaria.losame.ui.activity;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity;

/**
 * TORT COMPLAINT
 */
public class TortComplaintActivity extends BaseAllActivity {
    @Override
    protected int getContentResId() {
        return R.layout.activity_tort_complaint;
    }

    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.tort_complaint_title));
        tb.showTitleContent();
        tb.showBackImg();
        tb.hiddenRightImg();
        // The second right image is shown here, where the other title-bar setups hide it.
        tb.showRightTwoImg();
        tb.hiddenRightTxt();
    }

    @Override
    public void initData() {
        super.initData();
    }

}
