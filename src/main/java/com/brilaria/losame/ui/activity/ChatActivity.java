/*
 * Chat screen that supplies activity_chat as its layout and does nothing in onUIReady.
 */
package com.brilaria.losame.ui.activity;

import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;

public class ChatActivity extends BaseActivity {
    @Override
    protected int getContentResId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onUIReady() {

    }
}
