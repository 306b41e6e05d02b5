/*
 * Shows the couple rules screen from the activity_lovers_rules layout. After the base setup it
 * passes the lovers_rules string to tb and switches which of tb's parts are shown or hidden. It
 * creates a LoversRankPresenter, as the rank screen does.
 */
package com.brilaria.losame.ui.activity;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.viewModel.BaseTsActivity;
import com.brilaria.losame.viewModel.LoversRankContract;
import com.brilaria.losame.viewModel.LoversRankPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 情侣CP页面---情侣守则
 */
public class LoversRulesActivity extends BaseTsActivity<LoversRankContract.LoversRankPresenter> implements LoversRankContract.LoversRankView {
    @Override
    public LoversRankContract.LoversRankPresenter createPresenter() {
        return new LoversRankPresenter(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.lovers_rules));
        tb.showTitleContent();
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.showRightTwoImg();
        tb.hiddenRightTxt();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_lovers_rules;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage msg) {
    }
}
