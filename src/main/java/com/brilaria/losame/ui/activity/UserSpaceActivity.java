/*
 * Shows the user-space layout with no setup of its own, since onUIReady is empty.
 */
package com.brilaria.losame.ui.activity;

import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;

/**
 * 描述:个人空间
 */
public class UserSpaceActivity extends BaseActivity {
    @Override
    protected int getContentResId() {
        return R.layout.activity_user_space;
    }

    @Override
    protected void onUIReady() {

    }
}
