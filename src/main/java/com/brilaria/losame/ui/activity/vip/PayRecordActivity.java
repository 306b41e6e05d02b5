package com.brilaria.losame.ui.activity.vip;

import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;

/**
 * 购买记录。
 */
public class PayRecordActivity extends BaseActivity {

    @Override
    protected int getContentResId() {
        return R.layout.activity_pay_record;
    }

    @Override
    protected void onUIReady() {
        ((TextView) findViewById(R.id.mTitle)).setText("购买记录");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
