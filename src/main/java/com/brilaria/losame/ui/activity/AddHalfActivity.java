/*
 * Entry screen for binding a partner: the back icon finishes it, and the two options each start
 * another screen, one to add by phone number and one to pick from contacts, without this screen
 * finishing itself.
 */
package com.brilaria.losame.ui.activity;

import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.utils.ActivityUtils;

/**
 * 绑定另一半：按手机号添加，或从通讯录里选。
 */
public class AddHalfActivity extends BaseActivity {

    @Override
    protected int getContentResId() {
        return R.layout.activity_add_half;
    }

    @Override
    protected void onUIReady() {
        ((TextView) findViewById(R.id.mTitle)).setText("绑定另一半");
    }

    @Override
    public void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Only the class is passed, so neither screen receives extras from here.
        findViewById(R.id.tv_add_phone).setOnClickListener(v -> ActivityUtils.startActivity(SearchAddActivity.class));
        findViewById(R.id.tv_add_contact).setOnClickListener(v -> ActivityUtils.startActivity(ContactActivity.class));
    }
}
