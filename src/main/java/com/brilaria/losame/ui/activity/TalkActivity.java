/*
 * Chat detail screen that gives BaseActivity the activity_talk layout and does nothing once the UI
 * is ready.
 */
package com.brilaria.losame.ui.activity;

import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;

/**
 * 聊天详情
 */

public class TalkActivity extends BaseActivity {

    @Override
    protected int getContentResId() {
        return R.layout.activity_talk;
    }

    @Override
    protected void onUIReady() {
    }

}
