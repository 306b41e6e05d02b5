/*
 * Shows a fixed tips screen: getContentResId supplies the layout, onUIReady sets the header title,
 * and the back icon closes the activity and returns to the screen that opened it.
 */
package com.brilaria.losame.ui.activity.maternal;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;

public class HealthCommonActivity extends BaseActivity {

    @BindView(R.id.mTitle)
    TextView mTitle;

    @Override
    protected void onUIReady() {
        mTitle.setText("姨妈小常识");
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_health_common;
    }
}
