/*
 * Blacklist and shield entry screen: initViews sets the title bar, and the two rows open the
 * blacklist and shield activities. The clicks reach onViewClicked through the listeners set up by
 * BlacklistShieldActivity_ViewBinding.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.brilaria.losame.R;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.viewModel.BaseAllActivity;

public class BlacklistShieldActivity extends BaseAllActivity {

    @Override
    protected int getContentResId() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.blacklist_title));
        tb.showTitleContent();
        tb.showBackImg();
        tb.showRightImg();
        tb.showRightTwoImg();
        tb.hiddenRightTxt();
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Each click is routed by the id of the tapped view; other ids do nothing.
     */
    @OnClick({R.id.stv_blacklist, R.id.stv_shield})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_blacklist:
                ActivityUtils.startActivity(MyBlacklistActivity.class);
                break;
            case R.id.stv_shield:
                ActivityUtils.startActivity(MyShieldActivity.class);
                break;
        }
    }
}
